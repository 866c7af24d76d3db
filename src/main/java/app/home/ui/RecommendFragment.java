/*
 * Shows up to twelve recommended programs as focusable image tiles and starts playback of the one
 * clicked. The JSON passed to the constructor is parsed in initViews into a MainFrameBean_Rec. If
 * its list is non-empty, a message to updateHandler later copies the list into prolists and fills
 * each tile's logo, plus a caption for the first four. Clicks map the frame id to a position in
 * prolists, so a click before that fill finds an empty list and does nothing. Focus changes
 * enlarge the focused tile and draw it above its neighbours.
 */
package app.home.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.moon.android.newhome.model.MainFrameBean_Rec;
import com.moon.android.player.BaseVideoViewActivity;

import app.callback.OnToggleListener;
import com.google.gson.Gson;
import app.common.util.AppLog;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class RecommendFragment extends Fragment implements View.OnFocusChangeListener, View.OnClickListener {

    /**
     * The host activity, cast in onAttach and cleared in onDetach.
     */
    private OnToggleListener mListener;

    View view;
    FrameLayout rec1Frame;
    FrameLayout rec2Frame;
    FrameLayout rec3Frame;
    FrameLayout rec4Frame;
    FrameLayout rec5Frame;
    FrameLayout rec6Frame;
    FrameLayout rec11Frame;
    FrameLayout rec12Frame;
    FrameLayout rec13Frame;
    FrameLayout rec14Frame;
    FrameLayout rec15Frame;
    FrameLayout rec16Frame;
    TextView titleText1;
    TextView titleText2;
    private Context mContext;

    /**
     * Focus zoom factor: a 200 px wide tile grows to 212 px while focused.
     */
    private float scaleX = 1.06f;
    private float scaleY = 1.06f;
    int fragmentType = 0;
    /**
     * JSON for a MainFrameBean_Rec, parsed once per initViews; while it is empty no tiles are
     * filled.
     */
    String content = "";

    /**
     * imageViews and nameViews are rebuilt in initViews in the same tile order that onClick uses,
     * so index i in each list refers to the same tile.
     */
    List<SimpleDraweeView> imageViews = new ArrayList<>();
    List<TextView> nameViews = new ArrayList<>();
    /**
     * Starts empty and is replaced by the parsed list when updateHandler runs; playProlist reads
     * it to pick the clicked entry.
     */
    List<MainFrameBean_Rec.Prolist> prolists = new ArrayList<>();
    private MainFrameBean_Rec data;

    public RecommendFragment() {

    }


    /**
     * The arguments live only in fields, so a fragment the system recreates through the
     * no-argument constructor has an empty content and fills no tiles.
     */
    public RecommendFragment(int fragmentType, String json) {
        AppLog.log("create fragment="+fragmentType+"-->"+json);
        this.fragmentType = fragmentType;
        this.content = json;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = getContext();
        // Attaching to a host that is not an OnToggleListener fails with a RuntimeException naming
        // that context.
        if (!(context instanceof OnToggleListener)) {
            throw new RuntimeException(context.toString()
            + " must implement OnToggleListener");
        }
        mListener = (OnToggleListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_view_rec, container, false);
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
        // Frames rec1 to rec6 map to positions 0 to 5 and rec11 to rec16 to 6 to 11, matching the
        // order of imageViews; for example, rec13 plays prolists entry 8.
        switch (v.getId()) {
            case R.id.fr_img_rec1:
                playProlist(0);
                break;
            case R.id.fr_img_rec2:
                playProlist(1);
                break;
            case R.id.fr_img_rec3:
                playProlist(2);
                break;
            case R.id.fr_img_rec4:
                playProlist(3);
                break;
            case R.id.fr_img_rec5:
                playProlist(4);
                break;
            case R.id.fr_img_rec6:
                playProlist(5);
                break;
            case R.id.fr_img_rec11:
                playProlist(6);
                break;
            case R.id.fr_img_rec12:
                playProlist(7);
                break;
            case R.id.fr_img_rec13:
                playProlist(8);
                break;
            case R.id.fr_img_rec14:
                playProlist(9);
                break;
            case R.id.fr_img_rec15:
                playProlist(10);
                break;
            case R.id.fr_img_rec16:
                playProlist(11);
                break;
        }
    }

    /**
     * Last view that gained focus; a focus loss shrinks this view back to 1.0 rather than the view
     * passed in.
     */
    private View focusedView;
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        try {
            if (hasFocus) {
                // The first tile passes the factors swapped, which with both at 1.06 gives the
                // same zoom as every other tile.
                if (v.getId() == R.id.fr_img_rec1) {
                    ViewCompat.animate(v).scaleX(scaleY).scaleY(scaleX).start();
                } else {
                    ViewCompat.animate(v).scaleX(scaleX).scaleY(scaleY).start();
                }
                // If a frame has no child tagged text, findViewWithTag returns null and the
                // exception is caught below, after the zoom has already started.
                v.findViewWithTag("text").setSelected(true);
                // Raises the zoomed tile in z-order so it is drawn over its neighbours instead of
                // under them.
                v.bringToFront();
                focusedView = v;
            } else {
                if (focusedView != null) {
                    ViewCompat.animate(focusedView).scaleX(1.0f).scaleY(1.0f).start();
                    focusedView.findViewWithTag("text").setSelected(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds and wires all twelve tiles, then parses content; the lists must be built before the
     * message is sent because the handler indexes them.
     */
    private void initViews() {

        titleText1 = view.findViewById(R.id.rec_txt1);
        titleText2 = view.findViewById(R.id.rec_txt11);

        rec1Frame = view.findViewById(R.id.fr_img_rec1);
        rec2Frame = view.findViewById(R.id.fr_img_rec2);
        rec3Frame = view.findViewById(R.id.fr_img_rec3);
        rec4Frame = view.findViewById(R.id.fr_img_rec4);
        rec5Frame = view.findViewById(R.id.fr_img_rec5);
        rec6Frame = view.findViewById(R.id.fr_img_rec6);
        rec11Frame = view.findViewById(R.id.fr_img_rec11);
        rec12Frame = view.findViewById(R.id.fr_img_rec12);
        rec13Frame = view.findViewById(R.id.fr_img_rec13);
        rec14Frame = view.findViewById(R.id.fr_img_rec14);
        rec15Frame = view.findViewById(R.id.fr_img_rec15);
        rec16Frame = view.findViewById(R.id.fr_img_rec16);




        rec1Frame.setOnFocusChangeListener(this);
        rec1Frame.setOnClickListener(this);
        rec2Frame.setOnFocusChangeListener(this);
        rec2Frame.setOnClickListener(this);
        rec3Frame.setOnFocusChangeListener(this);
        rec3Frame.setOnClickListener(this);
        rec4Frame.setOnFocusChangeListener(this);
        rec4Frame.setOnClickListener(this);
        rec5Frame.setOnFocusChangeListener(this);
        rec5Frame.setOnClickListener(this);
        rec6Frame.setOnFocusChangeListener(this);
        rec6Frame.setOnClickListener(this);

        rec11Frame.setOnFocusChangeListener(this);
        rec11Frame.setOnClickListener(this);
        rec12Frame.setOnFocusChangeListener(this);
        rec12Frame.setOnClickListener(this);
        rec13Frame.setOnFocusChangeListener(this);
        rec13Frame.setOnClickListener(this);
        rec14Frame.setOnFocusChangeListener(this);
        rec14Frame.setOnClickListener(this);
        rec15Frame.setOnFocusChangeListener(this);
        rec15Frame.setOnClickListener(this);
        rec16Frame.setOnFocusChangeListener(this);
        rec16Frame.setOnClickListener(this);


        imageViews = new ArrayList<>();
        imageViews.add(view.findViewById(R.id.img_rec1));
        imageViews.add(view.findViewById(R.id.img_rec2));
        imageViews.add(view.findViewById(R.id.img_rec3));
        imageViews.add(view.findViewById(R.id.img_rec4));
        imageViews.add(view.findViewById(R.id.img_rec5));
        imageViews.add(view.findViewById(R.id.img_rec6));
        imageViews.add(view.findViewById(R.id.img_rec11));
        imageViews.add(view.findViewById(R.id.img_rec12));
        imageViews.add(view.findViewById(R.id.img_rec13));
        imageViews.add(view.findViewById(R.id.img_rec14));
        imageViews.add(view.findViewById(R.id.img_rec15));
        imageViews.add(view.findViewById(R.id.img_rec16));

        nameViews = new ArrayList<>();

        nameViews.add(view.findViewById(R.id.name_rec1));
        nameViews.add(view.findViewById(R.id.name_rec2));
        nameViews.add(view.findViewById(R.id.name_rec3));
        nameViews.add(view.findViewById(R.id.name_rec4));
        nameViews.add(view.findViewById(R.id.name_rec5));
        nameViews.add(view.findViewById(R.id.name_rec6));
        nameViews.add(view.findViewById(R.id.name_rec11));
        nameViews.add(view.findViewById(R.id.name_rec12));
        nameViews.add(view.findViewById(R.id.name_rec13));
        nameViews.add(view.findViewById(R.id.name_rec14));
        nameViews.add(view.findViewById(R.id.name_rec15));
        nameViews.add(view.findViewById(R.id.name_rec16));





        // A parse failure is printed and no message is sent, so the tiles are not filled.
        if (!StringUtils.isEmpty(content)) {
            try {
                data = new Gson().fromJson(content, MainFrameBean_Rec.class);
                if (data != null && data.getList() != null &&
                data.getList().size()>0) {
                    // The fill runs on a later turn of the thread's message queue, after
                    // onCreateView has returned the inflated view.
                    updateHandler.sendEmptyMessage(1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Created during field initialization with the no-argument Handler constructor, so it is bound
     * to the looper of the thread that builds the fragment. It dereferences data, which is safe
     * only because the message is sent after data is parsed and has a non-empty list.
     */
    Handler updateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // prolists now refers to the same list object as data, and from here on clicks can
            // reach its entries.
            prolists = data.getList();
            // Entries past the twelfth have no tile.
            for (int i = 0; i < prolists.size() && i < imageViews.size(); i++) {
                // Indices 0 to 3 get a caption on the bg_50dp_half_transant backing; later tiles
                // get blank text and show only their logo.
                if (i<4) {
                    nameViews.get(i).setText(prolists.get(i).getName());
                    nameViews.get(i).setBackground(getResources().getDrawable(R.drawable.bg_50dp_half_transant));
                } else {
                    nameViews.get(i).setText("");
                }
                Uri uri = Uri.parse(prolists.get(i).getLogo());
                imageViews.get(i).setImageURI(uri);
            }

        }
    };




    /**
     * Builds a VodProgram from the chosen entry and opens the player with it under the extra key
     * intent_param1.
     */
    private void playProlist(int position) {
        // A tile past the end of the list, or clicked before the fill, plays nothing.
        if (position >= prolists.size()) {
            return;
        }
        MainFrameBean_Rec.Prolist prolist = prolists.get(position);
        VodProgram prog = new VodProgram();
        // The sid is turned into text by string concatenation, so 42 becomes "42".
        prog.setSid(prolist.getSid()+"");
        prog.setLogo(prolist.getLogo());
        prog.setName(prolist.getName());
        // Process-wide flag, set to true before every launch from this fragment and not reset
        // anywhere in this class.
        MyApplication.playFromHome = true;
        startActivity(new Intent(mContext, BaseVideoViewActivity.class)
        .putExtra("intent_param1", prog));

    }

}
