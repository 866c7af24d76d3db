/*
 * Routes taps on the home screen to QR scanning (through a one-time tip screen on first use),
 * picking an image from the gallery, renewal, and the live TV or VOD screens. Live and VOD open
 * only when MyApplication.activeDays parses to a positive integer; otherwise an expiry toast is
 * shown. The gallery pick and the renewal screen are started for a result with request codes 1000
 * and 10010.
 */
package app.iptv.init;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.bx.live.activity.HomeActivity;
import com.bx.live.activity.MainActivity;
import com.bx.live.activity.RenewalPopupActivity;
import com.bx.live.activity.ScanActivity;
import com.bx.live.mobile.R;
import com.moon.android.activity.IndexActivity;
import com.moon.android.iptv.arb.film.MyApplication;

import app.support.util.PreferenceUtil;

public class HomeClickListener implements android.view.View.OnClickListener{

    public final HomeActivity activity;

    public HomeClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Ids not listed here fall through the switch with no action.
        switch (view.getId()) {
            case R.id.iv_qrcode:
                // 检查是否是首次使用扫描二维码的功能
                if ((boolean) PreferenceUtil.get(activity, "first", true)) {
                    // 如果是首次使用，则显示扫描提示界面
                    HomeActivity.launchTipPopup(activity);
                } else {
                    // 否则，启动扫描二维码界面
                    Intent intent = new Intent(activity, ScanActivity.class);
                    activity.startActivity(intent);
                }
                break;
            case R.id.bt_gallery:
                // 从相册选择图片，在 onActivityResult 中解码其中的二维码
                Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
                pickIntent.setType("image/*");
                // Request code 1000 tells this pick's result apart from the renewal result, which
                // uses 10010.
                activity.startActivityForResult(pickIntent, 1000);
                break;
            case R.id.bt_richcard:
                // 启动续费界面，并等待返回结果
                Intent renewalIntent = new Intent(activity, RenewalPopupActivity.class);
                // RenewalResultHandler sets RESULT_OK and finishes the popup after a successful
                // renewal, so that is the result returned under 10010.
                activity.startActivityForResult(renewalIntent, 10010);
                break;
            case R.id.lay_tv:
                // 尝试将字符串转换为整数，如果转换成功且大于0，则启动主界面
                try {
                    // activeDays is a string set by BindCallback or RenewalResultHandler; e.g.
                    // "30" opens MainActivity and "0" shows the expiry toast, while a null or
                    // non-numeric value makes parseInt throw, so nothing opens and no toast
                    // appears.
                    int i = Integer.parseInt(MyApplication.activeDays);
                    if (i > 0) {
                        Intent intent = new Intent(HomeActivity.getContext(activity), MainActivity.class);
                        activity.startActivity(intent);
                    } else {
                        // 如果小于等于0，则显示错误提示
                        Toast.makeText(HomeActivity.getContext(activity), "Desculpe, o código de ativação espirou", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    // 捕获异常并打印堆栈跟踪
                    e.printStackTrace();
                }
                break;
            case R.id.lay_vod:
                // 尝试将字符串转换为整数，如果转换成功且大于0，则启动索引界面
                try {
                    // Same check as the live branch: a positive day count is required, and a value
                    // that fails to parse only prints a stack trace.
                    int i = Integer.parseInt(MyApplication.activeDays);
                    if (i > 0) {
                        // 如果手机存储空间不足，显示提示
                        if (!MyApplication.getInstance().hasEnoughStorage) {
                            Toast.makeText(HomeActivity.getContext(activity), "Dica: Seu telefone celular tem pouco espaço de armazenamento.", Toast.LENGTH_SHORT).show();
                        }
                        Intent intent = new Intent(HomeActivity.getContext(activity), IndexActivity.class);
                        activity.startActivity(intent);
                    } else {
                        // 如果小于等于0，则显示错误提示
                        Toast.makeText(HomeActivity.getContext(activity), "Desculpe, o código de ativação espirou", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    // 捕获异常并打印堆栈跟踪
                    e.printStackTrace();
                }
                break;
        }
    }

}
