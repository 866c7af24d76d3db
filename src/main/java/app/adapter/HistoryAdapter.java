package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ev.player.model.VodProgram;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史与收藏列表：每行显示节目名
 */
public class HistoryAdapter extends BaseAdapter {
    private final Context context;
    private final List<VodProgram> data = new ArrayList<>();

    public HistoryAdapter(Context context) {
        this.context = context;
    }

    public List<VodProgram> getData() {
        return data;
    }

    public void setData(List<? extends VodProgram> list) {
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public VodProgram getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
        view.setText(data.get(position).getName());
        return view;
    }
}
