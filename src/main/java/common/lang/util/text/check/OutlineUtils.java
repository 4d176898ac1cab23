package common.lang.util.text.check;

import com.qj.aiznms.utils.StringUtil;

/** Checks on the outline a PPT template list is opened for. */
public class OutlineUtils {

    /**
     * True when the list is opened without an outline, so a tapped template is only previewed;
     * with an outline the template is being picked for it instead.
     */
    public static boolean canPreview(String outlineId) {
        // Any id StringUtil.isEmpty accepts counts as no outline.
        return StringUtil.isEmpty(outlineId);
    }
}
