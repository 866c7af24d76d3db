package app.home.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.bx.live.mobile.R;
import com.google.gson.Gson;
import com.moon.android.newhome.model.MainFrameBean;

import java.util.ArrayList;
import java.util.List;

import app.callback.OnToggleListener;
import app.common.util.AppLog;
import app.util.StringUtils;

/**
 * 儿童页：节目格子，"更多" 以儿童模式打开二级页，其他格子播放
 */
public class KidsFragment extends Fragment {
    OnToggleListener mListener;
    int fragmentType = 0;
    String content = "";
    List<MainFrameBean.ProData> proDatas = new ArrayList<>();

    public KidsFragment() {
    }

    public KidsFragment(int fragmentType, String json) {
        AppLog.log("create fragment=" + fragmentType + "-->" + json);
        this.fragmentType = fragmentType;
        this.content = json;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mListener = (OnToggleListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GridView grid = (GridView) inflater.inflate(R.layout.fragment_view_kids, container, false);
        if (!StringUtils.isEmpty(content)) {
            try {
                List<MainFrameBean.ProData> list = new Gson().fromJson(content, MainFrameBean.class).getList();
                proDatas = list == null ? new ArrayList<>() : list;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        grid.setAdapter(new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, proDatas));
        grid.setOnItemClickListener(new KidsItemClickListener(this));
        return grid;
    }
}
