/*
 * Receives the encrypted live channel list, decrypts it with AES using a key cut from the app's
 * signature string, and passes the plain text to IndexActivity.showLiveList. If getting the key or
 * decrypting fails, the list is not shown; transport errors are only logged.
 */
package app.iptv.init;

import com.bx.live.activity.IndexActivity;
import com.lzy.okgo.callback.StringCallback;

import app.common.util.AppLog;
import app.iptv.util.AesCipher;
import app.iptv.util.SignatureUtil;
import okhttp3.Call;
import okhttp3.Response;

// 这是一个处理直播列表请求结果的回调类
public class LiveListCallback extends StringCallback {

    public final IndexActivity activity;

    // 构造函数，初始化活动上下文
    public LiveListCallback(IndexActivity indexActivity) {
        this.activity = indexActivity;
    }

    // 当HTTP请求成功时调用的方法
    @Override
    public void onSuccess(String str, Call httpCall, Response httpResponse) {
        // 记录请求成功的日志
        AppLog.log("step5:  LiveList1-end=" + str);
        try {
            // 根据包名获取签名字符串
            String sig = SignatureUtil.getSignature("com.bx.live.mobile");
            // 截取签名字符串中的一部分作为密钥
            String key = sig.substring(8, 24);
            // 使用密钥对返回的字符串进行解密
            str = AesCipher.transform(str, key, key, "utf8");
            // 记录解密后的字符串
            AppLog.log("step5:  LiveList2-end=" + str);
        } catch (Exception e) {
            // 异常处理：未解密的内容不作为直播列表显示
            e.printStackTrace();
            return;
        }
        // 显示直播列表
        IndexActivity.showLiveList(activity, str);
    }

    // 当HTTP请求失败时调用的方法
    @Override
    public void onError(Call httpCall, Response httpResponse, Exception exception) {
        super.onError(httpCall, httpResponse, exception);
        // 记录请求失败的信息
        AppLog.log("step5:  LiveList-end failed >> " + exception.getMessage());
    }

}
