/*
 * Shows the outcome of a renewal as a toast, chosen by the message code that RenewalCallback
 * sends. Code 0 stores the message object's string form as MyApplication.activeDays, sets
 * RESULT_OK and finishes, which is what HomeActivity receives for request 10010. Codes 111 and 112
 * are local parse and network failures; the negative codes and 10001 come from the server's code
 * field. Any other code shows nothing.
 */
package app.iptv.init;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.bx.live.activity.RenewalPopupActivity;
import com.moon.android.iptv.arb.film.MyApplication;

/**
 * 结果处理程序类
 * 此类继承自Handler，用于处理来自后台线程的消息
 * 主要用于显示激活码处理的结果消息，并根据结果进行相应的处理
 */
public class RenewalResultHandler extends Handler {
    public final RenewalPopupActivity activity;


    public RenewalResultHandler(RenewalPopupActivity activity) {
        this.activity = activity;
    }


    /**
     * 处理消息的主要方法
     * 根据消息内容，提供相应的激活码处理结果反馈
     * @param msg 接收到的消息，包含处理结果的代码和相关信息
     */
    @Override
    public void handleMessage(Message msg) {
        // Built with the no-argument Handler constructor, so messages run on the creating thread's
        // looper, which is also where the Toast calls run.
        switch (msg.what) {
            // Only this branch closes the popup; every error code leaves it open, with the submit
            // button already re-enabled by RenewalCallback.
            case 0:
                // 处理成功，显示成功消息，结束当前活动并返回结果
                Toast.makeText(activity, "Pronto !", Toast.LENGTH_LONG).show();
                try {
                    // If msg.obj is null, toString throws, the catch only prints it, and the popup
                    // stays open after the success toast.
                    MyApplication.activeDays = msg.obj.toString(); // 保存返回值
                    activity.setResult(Activity.RESULT_OK); // 设置结果为成功
                    activity.finish(); // 结束当前活动
                } catch (Exception e) {
                    e.printStackTrace(); // 打印异常信息
                }
                break;
            case 111:
                // 处理异常情况，显示异常消息
                Toast.makeText(activity, "error:1110", Toast.LENGTH_LONG).show();
                break;
            case -1:
                // 显示错误消息
                Toast.makeText(activity, "error:1000", Toast.LENGTH_LONG).show();
                break;
            case -2:
                // 激活码填写错误，显示错误消息
                Toast.makeText(activity, "Código incorreto !", Toast.LENGTH_LONG).show();
                break;
            case -3:
                // 激活码已被锁定，显示错误消息
                Toast.makeText(activity, "Código bloqueado !", Toast.LENGTH_LONG).show();
                break;
            case -4:
                // 激活码已被激活，显示错误消息
                Toast.makeText(activity, "Código foi ativado !", Toast.LENGTH_LONG).show();
                break;
            case -201:
                // 显示错误消息
                Toast.makeText(activity, "error:1005", Toast.LENGTH_LONG).show();
                break;
            case -101:
                // 显示错误消息
                Toast.makeText(activity, "error:1001", Toast.LENGTH_LONG).show();
                break;
            case -102:
                // 显示错误消息
                Toast.makeText(activity, "error:1002", Toast.LENGTH_LONG).show();
                break;
            case -103:
                // 显示错误消息
                Toast.makeText(activity, "error:1003", Toast.LENGTH_LONG).show();
                break;
            case -104:
                // 显示错误消息
                Toast.makeText(activity, "error:1004", Toast.LENGTH_LONG).show();
                break;
            case -301:
                // 显示错误消息
                Toast.makeText(activity, "error:1006", Toast.LENGTH_LONG).show();
                break;

            // Sent by RenewalCallback.onError when the request itself fails.
            case 112:
                // 处理请求失败情况，显示异常消息
                Toast.makeText(activity, "error:1120", Toast.LENGTH_LONG).show();
                break;
            // A server code passed through unchanged by RenewalCallback.
            case 10001:
                Toast.makeText(activity, "error:801", Toast.LENGTH_LONG).show();
                break;
        }
    }
}
