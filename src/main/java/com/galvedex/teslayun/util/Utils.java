/*
 * UI helpers: launching dial, mail, web and image-preview screens through one private
 * startActivity, building styled text for search hits and the agreement line, masking ids,
 * building an empty-list view, and a permission flow. In that flow showPerMsgDialog checks
 * isGranted, otherwise explains and asks through PermissionUtils, then ends in startForResult or
 * showPermissionMsg. Screens opened by class-name strings fail only at runtime if the class is
 * renamed or moved, and that failure is just logged.
 */
package com.galvedex.teslayun.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.galvedex.teslayun.model.server.request.IRequestServer;

import java.util.List;
import java.util.Locale;

//界面相关的零散工具
public class Utils {

    private static final String TAG = "Utils";
    //view 包的页面按类名启动，util 不依赖 view 包
    private static final String WEB_ACTIVITY = "com.galvedex.teslayun.view.activity.app.WebActivity";
    private static final String PREVIEW_IMAGE_ACTIVITY = "com.galvedex.teslayun.view.activity.app.PreviewImageActivity";
    private static final int LINK_COLOR = 0xFF3586FF;

    private static void startActivity(Context context, Intent intent) {
        // Starting an activity from an Application or Service context needs FLAG_ACTIVITY_NEW_TASK
        // or Android throws; an Activity context keeps the new screen in its own task.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // The failure is only logged, so callers get no sign that nothing opened.
            Logs.e(TAG, "no activity for " + intent);
        }
    }

    /**
     * 打开拨号界面（不直接拨出，无需 CALL_PHONE 权限）。
     */
    public static void callPhone(Context context, String phone) {
        if (context == null || StringUtils.isBlank(phone)) return;
        startActivity(context, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.trim())));
    }

    /**
     * 打开邮件应用写信给 email。
     */
    public static void sendMail(Context context, String email) {
        if (context == null || StringUtils.isBlank(email)) return;
        // ACTION_SENDTO with a mailto: Uri limits the choice to email apps.
        startActivity(context, new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email.trim())));
    }

    /**
     * 复制到剪贴板（null 复制为 ""）。
     */
    public static void copy(Context context, String text) {
        // context must not be null here, unlike callPhone and sendMail, which return early on
        // null.
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) cm.setPrimaryClip(ClipData.newPlainText("text", text == null ? "" : text));
    }

    /**
     * text 中所有（不区分大小写）与 search 相同的片段用 color 标色；text 为 null 时为 ""。
     */
    public static CharSequence findSearch(int color, String text, String search) {
        if (text == null) return "";
        SpannableString sp = new SpannableString(text);
        if (StringUtils.isEmpty(search)) return sp;
        String lowerText = text.toLowerCase(Locale.ROOT), lowerSearch = search.toLowerCase(Locale.ROOT);
        // Lower-casing can change the length for some characters, which would shift every index
        // into text; in that case the text comes back without highlights rather than with spans on
        // the wrong characters.
        if (lowerText.length() != text.length()) return sp;
        int start = lowerText.indexOf(lowerSearch);
        while (start >= 0) {
            int end = start + lowerSearch.length();
            sp.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Searching again from end keeps matches from overlapping: in "aaaa" the search "aa"
            // colors 0–2 and 2–4.
            start = lowerText.indexOf(lowerSearch, end);
        }
        return sp;
    }

    /**
     * 注册协议文字：其中的《服务协议》(appagreenment) 和《隐私政策》(appprivacypolicy) 可点击，打开 WebActivity。
     * TextView 需 setMovementMethod(LinkMovementMethod.getInstance())。
     */
    public static CharSequence generateSp(Context context, String text) {
        if (text == null) text = "";
        SpannableString sp = new SpannableString(text);
        // When either label is not found in text, indexOf gives -1 and setLink leaves that part
        // plain.
        String agreement = LanguageUtil.getLanguageContent("appagreenment");
        String privacy = LanguageUtil.getLanguageContent("appprivacypolicy");
        setLink(sp, text.indexOf(agreement), agreement, LanguageUtil.getLanguageContent("systemserviceargument", "机组云服务协议"),
                IRequestServer.SERVER_URL + "unlogin/serviceArgumentCH?langName=" + LanguageUtil.getUserSetLanguage());
        // The privacy label is found by its last occurrence, the agreement by its first.
        setLink(sp, text.lastIndexOf(privacy), privacy, LanguageUtil.getLanguageContent("systemprivacypolicy1", "隐私政策"),
                IRequestServer.PRIVACY_POLICY);
        return sp;
    }

    private static void setLink(SpannableString sp, int start, String key, final String title, final String url) {
        // An empty key would give a zero-length span, and start < 0 means the label is missing
        // from the text.
        if (StringUtils.isEmpty(key) || start < 0) return;
        sp.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // The widget's context is used, so the launch goes through startActivity and gets
                // NEW_TASK when the TextView is not in an Activity.
                Intent intent = new Intent().setClassName(widget.getContext(), WEB_ACTIVITY);
                intent.putExtra("web_view_title", title);
                intent.putExtra("web_view_url", url);
                startActivity(widget.getContext(), intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(LINK_COLOR);
                // Keeps the link color fixed and drops the underline a ClickableSpan draws by
                // default.
                ds.setUnderlineText(false);
            }
        }, start, start + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * 演示（默认）机组的云猫ID 只露出首尾，中间用 * 代替；null 为 ""。
     */
    public static String getCatId(String hostId) {
        if (hostId == null) return "";
        int len = hostId.length();
        if (len <= 2) return hostId;
        // Each end keeps a third of the length, at most 4 characters: "abc" gives "a*c", a
        // 9-character id keeps 3 + 3 around 3 stars, and a 20-character id keeps 4 + 4 around 12
        // stars; ids of 1 or 2 characters come back unmasked.
        int keep = Math.min(4, len / 3);
        StringBuilder sb = new StringBuilder(hostId.substring(0, keep));
        for (int i = keep; i < len - keep; i++) sb.append('*');
        return sb.append(hostId.substring(len - keep)).toString();
    }

    /**
     * 列表空数据时的视图：图片在上，文字在下，居中。
     */
    public static View getEmptyView(Context context, int drawableRes, String text) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        int padding = SizeUtils.dp2px(30);
        layout.setPadding(padding, padding, padding, padding);
        // A drawableRes of 0 means no image, and only the text is shown.
        if (drawableRes != 0) {
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(drawableRes);
            layout.addView(imageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = SizeUtils.dp2px(12);
        layout.addView(textView, lp);
        return layout;
    }

    /**
     * 大图查看 images 中第 index 张（PreviewImageActivity 只显示一张）。
     */
    public static void previewImage(Activity activity, List<String> images, int index) {
        if (activity == null || images == null || images.isEmpty()) return;
        // Clamping keeps a bad index from throwing: index 7 in a 3-item list shows the last image,
        // and -1 shows the first.
        index = Math.max(0, Math.min(index, images.size() - 1));
        Intent intent = new Intent().setClassName(activity, PREVIEW_IMAGE_ACTIVITY);
        intent.putExtra("PREVIEW_IMAGE", images.get(index));
        startActivity(activity, intent);
    }

    /**
     * 需要权限的跳转：权限都已授予时直接打开 intent；否则先弹说明框（text2 非空时 text 为标题、text2 为内容，否则 text 为内容），
     * 确定后申请权限，授予则打开 intent，拒绝则提示去设置。requestCode >= 0 时用 startActivityForResult；intent 为 null 时只申请权限。
     */
    public static void showPerMsgDialog(Activity activity, Intent intent, String text, String text2, String[] permissions, int requestCode) {
        if (activity == null || activity.isFinishing()) return;
        // A null permissions array counts as granted, so the intent opens at once without a
        // dialog.
        if (isGranted(activity, permissions)) {
            startForResult(activity, intent, requestCode);
            return;
        }
        // Kept final so the denial handler can show the same explanation again in
        // showPermissionMsg.
        final String message = StringUtils.isNotBlank(text2) ? text2 : text;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        if (StringUtils.isNotBlank(text2)) builder.setTitle(text);
        // The dialog ignores back and outside taps; cancel just closes it, and only the positive
        // button starts the PermissionUtils request, whose result chooses between opening the
        // intent and the settings prompt.
        builder.setMessage(message)
                .setCancelable(false)
                .setNegativeButton(LanguageUtil.getLanguageContent("systemcancel", "取消"), null)
                .setPositiveButton(LanguageUtil.getLanguageContent("systemsure", "确定"), (dialog, which) ->
                        PermissionUtils.permission(permissions).callback(new PermissionUtils.SimpleCallback() {
                            @Override
                            public void onGranted() {
                                startForResult(activity, intent, requestCode);
                            }

                            @Override
                            public void onDenied() {
                                showPermissionMsg(activity, message);
                            }
                        }).request())
                .show();
    }

    private static boolean isGranted(Context context, String[] permissions) {
        if (permissions == null) return true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    private static void startForResult(Activity activity, Intent intent, int requestCode) {
        // The Activity may have finished while the dialogs were up, so it is checked again; a null
        // intent means only the permission was wanted.
        if (intent == null || activity.isFinishing()) return;
        try {
            // A negative requestCode selects plain startActivity, so no result comes back to
            // onActivityResult.
            if (requestCode >= 0) activity.startActivityForResult(intent, requestCode);
            else activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logs.e(TAG, "no activity for " + intent);
        }
    }

    /**
     * 权限被拒绝后的提示：显示 msg，可去应用设置页打开权限。
     */
    public static void showPermissionMsg(Activity activity, String msg) {
        if (activity == null || activity.isFinishing()) return;
        // The positive button opens this app's details page through PermissionUtils; unlike the
        // dialog in showPerMsgDialog, this one can be dismissed.
        new AlertDialog.Builder(activity)
                .setMessage(msg)
                .setNegativeButton(LanguageUtil.getLanguageContent("systemcancel", "取消"), null)
                .setPositiveButton(LanguageUtil.getLanguageContent("appgotosetting", "去设置"), (dialog, which) -> PermissionUtils.launchAppDetailsSettings())
                .show();
    }
}
