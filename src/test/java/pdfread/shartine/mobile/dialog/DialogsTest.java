/*
 * Checks RecoverDialog and ResultDialog on the main screen: texts, fallbacks for empty labels, the
 * red warning span, the button colour, cancel flags, click callbacks and the window width of 80%.
 * Callbacks append to calls so their order is checked.
 */
package pdfread.shartine.mobile.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pdfread.shartine.mobile.BrowsePDFActivity;
import pdfread.shartine.mobile.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    /**
     * JUnit makes a new instance for each test, so each test gets a fresh main screen and an empty
     * list.
     */
    private final Activity activity = Robolectric.buildActivity(BrowsePDFActivity.class).setup().get();
    private final List<String> calls = new ArrayList<>();

    private String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * The dialog width is 80% of the display width, cut to an int: a 1000 px display gives 800.
     */
    private void assertShownAt80PercentWidth(Dialog dialog) {
        assertTrue(dialog.isShowing());
        assertEquals((int) (activity.getResources().getDisplayMetrics().widthPixels * 0.8), dialog.getWindow().getAttributes().width);
    }

    @Test
    public void recoverDialogShowsContentLabelsTitleColourAndCallsBack() {
        String content = "请开启存储权限，若拒绝该权限将无法正常使用哦";
        // The empty cancel label falls back to a default; of the two titles the second wins, and
        // the agree button shows the given label.
        RecoverDialog recover = new RecoverDialog(activity, content, "", "去开启");
        recover.setOnDialogClickListener(new RecoverDialog.OnClickListener() {
            public void determine() { calls.add("determine"); }
            public void cancel() { calls.add("cancel"); }
        });
        recover.setTitle("");
        recover.setTitle("权限申请");
        recover.setTextColor(Color.GREEN);
        recover.setCancelable(false);
        recover.setCanceledOnTouchOutside(false);
        recover.showView();
        Dialog dialog = recover.getAlertDialog();
        assertShownAt80PercentWidth(dialog);
        assertEquals("权限申请", text(dialog, R.id.tv_title));
        Spanned shown = (Spanned) ((TextView) dialog.findViewById(R.id.tv_dialog_content)).getText();
        assertEquals(content, shown.toString());
        // Only the last 14 characters, the clause after the full-width comma, are red: the span
        // starts at length minus 14.
        ForegroundColorSpan red = shown.getSpans(0, content.length(), ForegroundColorSpan.class)[0];
        assertEquals(Color.RED, red.getForegroundColor());
        assertEquals(content.length() - 14, shown.getSpanStart(red));
        assertEquals("取消", text(dialog, R.id.tv_btn_cancel));
        assertEquals("去开启", text(dialog, R.id.tv_btn_agree));
        assertEquals(Color.GREEN, ((TextView) dialog.findViewById(R.id.tv_btn_agree)).getCurrentTextColor());
        assertFalse(shadowOf(dialog).isCancelable());
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());
        // Agree then cancel are clicked, so determine and cancel must arrive in that order.
        dialog.findViewById(R.id.tv_btn_agree).performClick();
        dialog.findViewById(R.id.tv_btn_cancel).performClick();
        assertEquals(Arrays.asList("determine", "cancel"), calls);
        recover.dismiss();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void recoverDialogWithoutWarningShowsPlainContentAndLayoutTitle() {
        // This content is set as plain text with no span; the empty agree label falls back to its
        // default and the title keeps the layout's.
        RecoverDialog recover = new RecoverDialog(activity, "需要权限", "拒绝", "");
        recover.showView();
        Dialog dialog = recover.getAlertDialog();
        assertFalse(((TextView) dialog.findViewById(R.id.tv_dialog_content)).getText() instanceof Spanned);
        assertEquals("提示", text(dialog, R.id.tv_title));
        assertEquals("拒绝", text(dialog, R.id.tv_btn_cancel));
        assertEquals("确定", text(dialog, R.id.tv_btn_agree));
    }

    @Test
    public void resultDialogShowsTitleAndCallsBack() {
        ResultDialog result = new ResultDialog(activity, "转换成功");
        result.setOnDialogClickListener(() -> calls.add("determine"));
        result.showView();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertShownAt80PercentWidth(dialog);
        assertEquals("转换成功", text(dialog, R.id.tv_title));
        dialog.findViewById(R.id.tv_btn_agree).performClick();
        assertEquals(Arrays.asList("determine"), calls);

        // An empty title gives the default title instead.
        new ResultDialog(activity, "").showView();
        assertEquals("操作成功", text(ShadowDialog.getLatestDialog(), R.id.tv_title));
    }
}
