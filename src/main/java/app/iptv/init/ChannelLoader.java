/*
 * Builds the in-memory channel catalogue from the list JSON and picks the channel to start with.
 * It parses the JSON into AppListData held by the activity and inserts favorites and history
 * categories. It then turns each entry into a ChannelBean, appending to MyApplication's typeList,
 * channelList, channelMap, classifyChannelMap and favoriteMap without clearing them first. The
 * start channel is the one saved under memory_channel, or else the first channel. Only a completed
 * building pass sets the activity's listLoaded flag and sends message 105.
 */
package app.iptv.init;

import android.text.TextUtils;

import com.bx.live.activity.IndexActivity;
import com.bx.live.mobile.R;
import com.bx.live.model.AppListData;
import com.bx.live.model.ChannelBean;
import com.bx.live.model.HomeDataBean;
import com.bx.live.model.TypeBean;
import com.google.gson.Gson;
import com.moon.android.iptv.arb.film.MyApplication;
import com.yc.netlib.model.EncryptUrlModel;

import app.common.util.AppLog;
import app.support.util.PreferenceUtil;
import app.iptv.db.ChannelItem;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChannelLoader implements Runnable {
    public final IndexActivity activity;
    public final String listJson;

    public ChannelLoader(IndexActivity activity, String listJson) {
        this.activity = activity;
        this.listJson = listJson;
    }

    @Override
    public void run() {
        // Read before parsing so each channel can be checked against it as it is built. -1 is the
        // default when nothing is saved.
        MyApplication.startChannelId = (int) PreferenceUtil.get(activity, "memory_channel", -1);
        MyApplication.getInstance();
        List<ChannelItem> allFav = MyApplication.favoriteDb.queryFavorites();
        AppLog.log("step5-local:  Local end=lastid=" + MyApplication.startChannelId + "--favsize=" + allFav.size());
        try {
            // A null or empty body ends the run here, leaving every catalogue collection
            // untouched.
            if (TextUtils.isEmpty(listJson)) {
                AppLog.log("step5-list:  list is empty");
                return;
            }
            // An empty AppListData is stored first, so the activity holds a fresh object even if
            // fromJson throws below.
            IndexActivity.setAppListData(activity, new AppListData());
            Gson gson = new Gson();
            Type listType = new AppListTypeToken(this).getType();
            IndexActivity.setAppListData(activity, gson.fromJson(listJson, listType));
            // Gson yields null for an empty document. A null result or any non-zero code stops the
            // run before anything is built.
            if (IndexActivity.getAppListData(activity) == null || IndexActivity.getAppListData(activity).getCode() != 0) {
                AppLog.log("step5-list:  list code is not 0");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.log("step5-list:  list code parse exec.");
        }
        try {
            List<HomeDataBean> homeDataList = IndexActivity.getAppListData(activity).getData();
            // fixed categories: 1000 = favorites, 2000 = history
            HomeDataBean fav = new HomeDataBean();
            fav.setClassifyId(1000);
            fav.setClassify(activity.getResources().getString(R.string.list_favorite));
            fav.setList(new ArrayList<>());
            HomeDataBean hisBean = new HomeDataBean();
            hisBean.setClassifyId(2000);
            hisBean.setClassify(activity.getResources().getString(R.string.list_history));
            hisBean.setList(new ArrayList<>());
            // Favorites and history go at positions 1 and 2, after the first server category. With
            // an empty server list they are the only categories.
            homeDataList.add(Math.min(1, homeDataList.size()), fav);
            // For example, server categories A and B give A, favorites, history, B; A alone gives
            // A, favorites, history.
            homeDataList.add(Math.min(2, homeDataList.size()), hisBean);
            // i also counts the two inserted categories, so startClassifyIndex is a position in
            // this combined list.
            for (int i = 0; i < homeDataList.size(); i++) {
                TypeBean typeBean = new TypeBean();
                typeBean.setClassfyId(homeDataList.get(i).getClassifyId());
                typeBean.setName(homeDataList.get(i).getClassify());
                typeBean.setIcon(homeDataList.get(i).getIcon());
                // Every category gets a TypeBean in list order, including favorites and history.
                MyApplication.getInstance().typeList.add(typeBean);
                List<HomeDataBean.ListBean> channelList = homeDataList.get(i).getList();
                List<ChannelBean> channelBeans = new ArrayList<>();
                // Categories with a null or empty list, such as the two inserted ones, get no
                // classifyChannelMap entry and cannot set lastClassifyId.
                if (channelList != null && channelList.size() > 0) {
                    for (int j = 0; j < channelList.size(); j++) {
                        HomeDataBean.ListBean bean = channelList.get(j);
                        if (bean != null) {
                            ArrayList<EncryptUrlModel> urls = new ArrayList<>();
                            // url holds a JSON array of objects, and each key and value becomes
                            // one EncryptUrlModel, so [{"a":"x"},{"b":"y","c":"z"}] yields three.
                            // Malformed JSON or an element that is not an object throws, which
                            // aborts the whole build.
                            JSONArray jsonArray = new JSONArray(bean.getUrl());
                            for (int k = 0; k < jsonArray.length(); k++) {
                                JSONObject urObj = (JSONObject) jsonArray.get(k);
                                Iterator<String> keys = urObj.keys();
                                while (keys.hasNext()) {
                                    String key = keys.next();
                                    urls.add(new EncryptUrlModel(key, urObj.optString(key)));
                                }
                            }
                            // The order padding below turns 7 into 007 and 42 into 042. Strings of
                            // three or more characters, and the empty string, are kept as they
                            // are.
                            ChannelBean channelBean = new ChannelBean();
                            channelBean.setChannelId(Integer.valueOf(bean.getId()));
                            channelBean.setClassifyId(bean.getClassifyId());
                            channelBean.setChannelName(bean.getDname());
                            channelBean.setChannelIcon(bean.getIcon());
                            // pad the order to three digits
                            if (bean.getOrder().length() == 2) {
                                channelBean.setOrder("0" + bean.getOrder());
                            } else if (bean.getOrder().length() == 1) {
                                channelBean.setOrder("00" + bean.getOrder());
                            } else {
                                channelBean.setOrder(bean.getOrder());
                            }
                            channelBean.setPlayUrls(urls);
                            channelBean.setIsrev(bean.getIsrev());
                            // With AppLog.crEnabled on, only channels of the last category get the
                            // cr flag.
                            if (AppLog.crEnabled && i == homeDataList.size() - 1) {
                                channelBean.setCr(true);
                            }
                            // Besides marking the channel, the loop copies favorites into
                            // favoriteMap by channel id. It stops at the first favorite whose id
                            // string equals this channel's id in decimal, such as "42" for 42.
                            if (allFav != null && allFav.size() > 0) {
                                for (int f = 0; f < allFav.size(); f++) {
                                    MyApplication.getInstance().favoriteMap.put(allFav.get(f).getChannelId(), allFav.get(f));
                                    if (allFav.get(f).getChannelId().equals("" + channelBean.getChannelId())) {
                                        channelBean.setFavorite(true);
                                        break;
                                    }
                                }
                            }
                            // A later match overwrites an earlier one. j also counts skipped null
                            // entries.
                            if (MyApplication.startChannelId == channelBean.getChannelId()) {
                                MyApplication.startClassifyIndex = i;
                                MyApplication.startChannelIndex = j;
                                MyApplication.startChannel = channelBean;
                            }
                            MyApplication.getInstance().channelList.add(channelBean);
                            // channelMap keeps the first ChannelBean seen for each id. Later ones
                            // with the same id still go into channelList and into their category's
                            // list.
                            if (MyApplication.getInstance().channelMap != null && !MyApplication.getInstance().channelMap.containsKey(channelBean.getChannelId())) {
                                MyApplication.getInstance().channelMap.put(channelBean.getChannelId(), channelBean);
                            }
                            channelBeans.add(channelBean);
                        }
                    }
                    // put replaces any list already stored under this classifyId.
                    MyApplication.getInstance().classifyChannelMap.put(homeDataList.get(i).getClassifyId(), channelBeans);
                    // Set only while lastClassifyId is still -1 and only from the last category,
                    // and only if that category has channels.
                    if (i == homeDataList.size() - 1 && MyApplication.lastClassifyId == -1) {
                        MyApplication.lastClassifyId = homeDataList.get(i).getClassifyId();
                    }
                }
            }
            // no remembered channel found: start with the first one
            if (MyApplication.startClassifyIndex == -1 && MyApplication.getInstance().channelList != null && MyApplication.getInstance().channelList.size() > 0) {
                // Reached only when no saved id matched and startClassifyIndex was still -1, which
                // run itself never resets.
                MyApplication.startClassifyIndex = 0;
                MyApplication.startChannelIndex = 0;
                MyApplication.startChannel = MyApplication.getInstance().channelList.get(0);
                // startChannelId is rewritten so that it agrees with the chosen channel.
                MyApplication.startChannelId = MyApplication.getInstance().channelList.get(0).getChannelId();
            }
            AppLog.log("step5-list:  success size=" + MyApplication.getInstance().channelList.size() + "--sizemap=" + MyApplication.getInstance().channelMap.size() + "--startplay=" + MyApplication.startChannelId + "|" + (MyApplication.startChannel == null ? "" : MyApplication.startChannel.getChannelName()) + "|" + MyApplication.startClassifyIndex + "|" + MyApplication.startChannelIndex + "|lastid=" + MyApplication.lastClassifyId);
            // The flag is set before message 105 is sent, so the handler already sees it as true.
            IndexActivity.setListLoaded(activity, true);
            IndexActivity.getHandler(activity).sendEmptyMessage(105);
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.log("step5-list:  try exec.");
        }
    }
}
