/*
 * Shows up to nine program tiles parsed from a MainFrameBean JSON string. A click either plays the
 * program or hands a "more" entry to the host. initViews finds the frames, image views and caption
 * views, then parses content into proDatas. If the list is non-empty, it sends a message to a
 * PopulateHandler, which reads proDatas, imageViews and nameViews straight from this fragment to
 * fill the tiles. Clicks map frame ids fr_img1 to fr_img9 to positions 0 to 8 in proDatas, and
 * focus enlarges a tile and brings it forward.
 */
package app.home.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import com.bx.live.mobile.R;
import com.ev.player.model.VodProgram;
import com.facebook.drawee.view.SimpleDraweeView;
import com.moon.android.iptv.arb.film.MyApplication;
import com.moon.android.newhome.model.MainFrameBean;
import com.moon.android.player.BaseVideoViewActivity;

import app.callback.OnToggleListener;
import com.google.gson.Gson;
import app.common.util.AppLog;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SevenItemFragment extends Fragment implements View.OnFocusChangeListener, View.OnClickListener {

    /**
     * Host callback set in onAttach; playProData calls onToggled(false) on it for entries marked
     * as more.
     */
    private OnToggleListener mListener;

    View view;
    FrameLayout frame1;
    FrameLayout frame2;
    FrameLayout frame3;
    FrameLayout frame4;
    FrameLayout frame5;
    FrameLayout frame6;
    FrameLayout frame7;
    FrameLayout frame8;
    FrameLayout frame9;
    private Context mContext;

    /**
     * Focus zoom factor: a 300 px wide tile becomes 321 px wide while focused.
     */
    private float scaleX = 1.07f;
    private float scaleY = 1.07f;
    int fragmentType = 0;
    /**
     * JSON for a MainFrameBean; while it is empty, proDatas stays the initial empty list.
     */
    String content = "";

    /**
     * Package-private because PopulateHandler reads these three lists directly; imageViews and
     * nameViews share the tile order that onClick uses.
     */
    List<SimpleDraweeView> imageViews = new ArrayList<>();
    List<TextView> nameViews = new ArrayList<>();
    List<MainFrameBean.ProData> proDatas = new ArrayList<>();

    public SevenItemFragment() {

    }


    /**
     * The arguments live only in fields, so a fragment recreated through the no-argument
     * constructor shows no data.
     */
    public SevenItemFragment(int fragmentType, String json) {
        AppLog.log("create fragment="+fragmentType+"-->"+json);
        this.fragmentType = fragmentType;
        this.content = json;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = getContext();
        if (!(context instanceof OnToggleListener)) {
            throw new RuntimeException(context.toString()
            + " must implement OnToggleListener");
        }
        mListener = (OnToggleListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_view_seven, container, false);
        initViews();
        return view;
    }


    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }


    @Override
    public void onClick(View v) {
        // proDatas is null when the parsed JSON has no list, because bean.getList() is assigned
        // without a check; this guard keeps playProData from calling size() on null.
        if (proDatas == null) {
            return;
        }
        // Frames fr_img1 to fr_img9 map to positions 0 to 8; for example, fr_img5 plays entry 4.
        switch (v.getId()) {
            case R.id.fr_img1:
                playProData(0);
                break;
            case R.id.fr_img2:
                playProData(1);
                break;
            case R.id.fr_img3:
                playProData(2);
                break;
            case R.id.fr_img4:
                playProData(3);
                break;
            case R.id.fr_img5:
                playProData(4);
                break;
            case R.id.fr_img6:
                playProData(5);
                break;
            case R.id.fr_img7:
                playProData(6);
                break;
            case R.id.fr_img8:
                playProData(7);
                break;
            case R.id.fr_img9:
                playProData(8);
                break;
        }
    }

    /**
     * Last view that gained focus; on focus loss it is this view that is scaled back to 1.0.
     */
    private View focusedView;
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only zoom and z-order change here; no child view is marked as selected.
        if (hasFocus) {
            if (v.getId() == R.id.fr_img1) {
                // Swapped factors on the first tile give the same 1.07 zoom, since both values are
                // equal.
                ViewCompat.animate(v).scaleX(scaleY).scaleY(scaleX).start();
            } else {
                ViewCompat.animate(v).scaleX(scaleX).scaleY(scaleY).start();
            }
            v.bringToFront();
            focusedView = v;
        } else {
            if (focusedView != null) {
                ViewCompat.animate(focusedView).scaleX(1.0f).scaleY(1.0f).start();
            }
        }
    }

    /**
     * The lists must be filled before the message at the end is sent, since PopulateHandler
     * indexes them.
     */
    private void initViews() {

        frame1 = view.findViewById(R.id.fr_img1);
        frame2 = view.findViewById(R.id.fr_img2);
        frame3 = view.findViewById(R.id.fr_img3);
        frame4 = view.findViewById(R.id.fr_img4);
        frame5 = view.findViewById(R.id.fr_img5);
        frame6 = view.findViewById(R.id.fr_img6);
        frame7 = view.findViewById(R.id.fr_img7);
        frame8 = view.findViewById(R.id.fr_img8);
        frame9 = view.findViewById(R.id.fr_img9);


        frame1.setOnFocusChangeListener(this);
        frame1.setOnClickListener(this);
        frame2.setOnFocusChangeListener(this);
        frame2.setOnClickListener(this);
        frame3.setOnFocusChangeListener(this);
        frame3.setOnClickListener(this);
        frame4.setOnFocusChangeListener(this);
        frame4.setOnClickListener(this);
        frame5.setOnFocusChangeListener(this);
        frame5.setOnClickListener(this);
        frame6.setOnFocusChangeListener(this);
        frame6.setOnClickListener(this);
        frame7.setOnFocusChangeListener(this);
        frame7.setOnClickListener(this);
        frame8.setOnFocusChangeListener(this);
        frame8.setOnClickListener(this);
        frame9.setOnFocusChangeListener(this);
        frame9.setOnClickListener(this);


        imageViews = new ArrayList<>();
        imageViews.add(view.findViewById(R.id.five_img1));
        imageViews.add(view.findViewById(R.id.five_img2));
        imageViews.add(view.findViewById(R.id.five_img3));
        imageViews.add(view.findViewById(R.id.five_img4));
        imageViews.add(view.findViewById(R.id.five_img5));
        imageViews.add(view.findViewById(R.id.five_img6));
        imageViews.add(view.findViewById(R.id.five_img7));
        imageViews.add(view.findViewById(R.id.five_img8));
        imageViews.add(view.findViewById(R.id.five_img9));

        nameViews = new ArrayList<>();

        nameViews.add(view.findViewById(R.id.tv_type_name1));
        nameViews.add(view.findViewById(R.id.tv_type_name2));
        nameViews.add(view.findViewById(R.id.tv_type_name3));
        nameViews.add(view.findViewById(R.id.tv_type_name4));
        nameViews.add(view.findViewById(R.id.tv_type_name5));
        nameViews.add(view.findViewById(R.id.tv_type_name6));
        nameViews.add(view.findViewById(R.id.tv_type_name7));
        nameViews.add(view.findViewById(R.id.tv_type_name8));
        nameViews.add(view.findViewById(R.id.tv_type_name9));





        if (!StringUtils.isEmpty(content)) {
            try {
                MainFrameBean bean = new Gson()
                        .fromJson(content, MainFrameBean.class);
                // If Gson returns null for the content, bean.getList() throws, the exception is
                // caught and proDatas keeps this empty list; otherwise the next line replaces it,
                // possibly with null.
                proDatas = new ArrayList<>();
                proDatas = bean.getList();
                // Only a non-empty list triggers the fill; PopulateHandler does not read the
                // message's what value 1.
                if (proDatas != null && proDatas.size()>0) {
                    updateHandler.sendEmptyMessage(1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Bound at field initialization to this fragment and to the looper of the constructing thread.
     * It reads the fragment's lists when the message is handled, so it sees the lists that
     * initViews assigned.
     */
    Handler updateHandler = new PopulateHandler(this);

    /**
     * Entries flagged isMore store their name in MyApplication.selectedTypeName and call the
     * host's onToggled(false); other entries open the player with a VodProgram under the extra key
     * intent_param1.
     */
    private void playProData(int position) {
        // A tile past the end of the list plays nothing.
        if (position >= proDatas.size()) {
            return;
        }
        MainFrameBean.ProData proData = proDatas.get(position);
        if (proData.isMore()) {
            // remember the item name and hand over to the host
            MyApplication.selectedTypeName = proData.getName();
            mListener.onToggled(false);
        } else {
            VodProgram prog = new VodProgram();
            // The sid becomes text by concatenation; for example, 42 gives "42".
            prog.setSid(proData.getSid()+"");
            prog.setLogo(proData.getLogo());
            prog.setName(proData.getName());
            // Process-wide flag, set to true before each launch here and not reset in this class.
            MyApplication.playFromHome = true;
            startActivity(new Intent(mContext, BaseVideoViewActivity.class)
                    .putExtra("intent_param1", prog));
        }

    }

}
