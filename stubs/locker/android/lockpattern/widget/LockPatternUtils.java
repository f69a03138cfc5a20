// Stand-in for the lock pattern library's pattern-to-string helper (locker.android.lockpattern),
// which no registry serves. Written from the app's call sites.
package locker.android.lockpattern.widget;

import java.util.List;

public class LockPatternUtils {
    private LockPatternUtils() {
    }

    /** The pattern as one digit per cell (row * 3 + column), in drawing order: e.g. "0125". */
    public static String patternToString(List<LockPatternView.Cell> pattern) {
        StringBuilder text = new StringBuilder(pattern.size());
        for (LockPatternView.Cell cell : pattern) {
            text.append((char) ('0' + cell.row * 3 + cell.column));
        }
        return text.toString();
    }
}
