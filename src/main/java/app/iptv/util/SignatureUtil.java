/*
 * Looks up a package through the application's PackageManager with GET_SIGNATURES. It returns the
 * first signature as character text, and an unknown package throws NameNotFoundException.
 */
package app.iptv.util;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.moon.android.iptv.arb.film.MyApplication;

/**
 * 应用的签名（十六进制文本）
 */
public class SignatureUtil {
    public static String getSignature(String packageName) throws PackageManager.NameNotFoundException {
        PackageInfo info = MyApplication.getInstance().getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        return info.signatures[0].toCharsString();
    }
}
