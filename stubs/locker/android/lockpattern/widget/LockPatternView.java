// Stand-in for the lock pattern library's LockPatternView (locker.android.lockpattern), which no
// registry serves: a 3x3 grid that takes a pattern drawn by touch. Written from the app's call sites.
package locker.android.lockpattern.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns touches on a centred 3x3 grid into a list of cells and reports it through
 * OnPatternListener. A press resets the pattern, then each touch point (including a move's
 * historical points) that lands within 0.4 of a cell width of a cell's centre adds that cell once,
 * first adding any unchosen middle cell that a straight jump skips. Each added cell stamps its
 * time, gives the enabled haptic or click feedback and sends the listener a copy of the pattern.
 * Lifting the finger reports the pattern only if a cell was taken, while a cancel clears it.
 * Drawing reads the same state: each dot swells for 150 ms after it is chosen, redrawing until
 * that ends, and unless stealth mode is on, lines and marks show the path, red in Wrong mode.
 */
public class LockPatternView extends View {
    private static final int CELL_ANIMATION_MILLIS = 150;
    private static final int DEFAULT_SIZE_DP = 300;

    /** One cell of the grid; its index is row * 3 + column. */
    public static class Cell {
        public final int row;
        public final int column;

        public Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }
    }

    /** How the drawn pattern is shown: as accepted or as refused. */
    public enum DisplayMode {
        Correct, Wrong
    }

    public interface OnPatternListener {
        void onPatternStart();

        void onPatternCleared();

        void onPatternCellAdded(List<Cell> pattern);

        void onPatternDetected(List<Cell> pattern);
    }

    private final Cell[] cells = new Cell[9];
    private final boolean[] selected = new boolean[9];
    private final long[] addedAt = new long[9];
    private final ArrayList<Cell> pattern = new ArrayList<>();
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnPatternListener listener;
    private DisplayMode displayMode = DisplayMode.Correct;
    private boolean inputEnabled = true;
    private boolean inStealthMode;
    private boolean tactileFeedback;
    private boolean soundFeedback;
    private boolean drawing;
    private float touchX;
    private float touchY;

    public LockPatternView(Context context) {
        this(context, null);
    }

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < 9; i++) {
            cells[i] = new Cell(i / 3, i % 3);
        }
        dotPaint.setColor(Color.WHITE);
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
        pathPaint.setStrokeJoin(Paint.Join.ROUND);
        pathPaint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
        setClickable(true);
    }

    public void setOnPatternListener(OnPatternListener listener) {
        this.listener = listener;
    }

    public void setTactileFeedbackEnabled(boolean enabled) {
        tactileFeedback = enabled;
    }

    public void setSoundFeedbackEnabled(boolean enabled) {
        soundFeedback = enabled;
    }

    /** Whether the drawn path and the chosen cells are shown. */
    public void setEnabledDisplayPattern(boolean enabled) {
        setInStealthMode(!enabled);
    }

    /** In stealth mode the drawn path and the chosen cells stay hidden. */
    public void setInStealthMode(boolean inStealthMode) {
        this.inStealthMode = inStealthMode;
        invalidate();
    }

    public void setDisplayMode(DisplayMode displayMode) {
        this.displayMode = displayMode;
        invalidate();
    }

    /** The cells of the current pattern, in the order they were drawn. */
    public List<Cell> getPattern() {
        return new ArrayList<>(pattern);
    }

    public void clearPattern() {
        resetPattern();
        if (listener != null) listener.onPatternCleared();
    }

    public void disableInput() {
        inputEnabled = false;
    }

    public void enableInput() {
        inputEnabled = true;
    }

    /** Forgets the drawn cells; subclasses that keep per-cell state reset it here too. */
    public void resetPattern() {
        pattern.clear();
        for (int i = 0; i < 9; i++) {
            selected[i] = false;
        }
        drawing = false;
        displayMode = DisplayMode.Correct;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (DEFAULT_SIZE_DP * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    private float gridSide() {
        return Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
    }

    private float centerX(int column) {
        float side = gridSide();
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - side) / 2;
        return left + side / 3 * (column + 0.5f);
    }

    private float centerY(int row) {
        float side = gridSide();
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - side) / 2;
        return top + side / 3 * (row + 0.5f);
    }

    /** The cell whose hit circle holds the point, or -1. */
    private int cellAt(float x, float y) {
        float radius = gridSide() / 3 * 0.4f;
        for (int i = 0; i < 9; i++) {
            float dx = x - centerX(i % 3);
            float dy = y - centerY(i / 3);
            if (dx * dx + dy * dy <= radius * radius) return i;
        }
        return -1;
    }

    private void addCell(int index) {
        if (selected[index]) return;
        if (!pattern.isEmpty()) {
            // A straight jump over a middle cell (e.g. 0 to 2, 0 to 8) takes that cell too.
            Cell last = pattern.get(pattern.size() - 1);
            int rowSum = last.row + cells[index].row;
            int columnSum = last.column + cells[index].column;
            if (rowSum % 2 == 0 && columnSum % 2 == 0) {
                int middle = rowSum / 2 * 3 + columnSum / 2;
                if (middle != index && !selected[middle]) appendCell(middle);
            }
        }
        appendCell(index);
    }

    private void appendCell(int index) {
        selected[index] = true;
        addedAt[index] = SystemClock.uptimeMillis();
        pattern.add(cells[index]);
        if (tactileFeedback) performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        if (soundFeedback) playSoundEffect(SoundEffectConstants.CLICK);
        if (listener != null) listener.onPatternCellAdded(getPattern());
    }

    private void takeCell(float x, float y) {
        int index = cellAt(x, y);
        if (index < 0) return;
        if (!drawing) {
            drawing = true;
            if (listener != null) listener.onPatternStart();
        }
        addCell(index);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!inputEnabled || !isEnabled()) return false;
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                resetPattern();
                takeCell(touchX, touchY);
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                for (int h = 0; h < event.getHistorySize(); h++) {
                    takeCell(event.getHistoricalX(h), event.getHistoricalY(h));
                }
                takeCell(touchX, touchY);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (drawing) {
                    drawing = false;
                    if (listener != null) listener.onPatternDetected(getPattern());
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                clearPattern();
                return true;
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellWidth = gridSide() / 3;
        long now = SystemClock.uptimeMillis();
        boolean animating = false;
        for (int i = 0; i < 9; i++) {
            long age = now - addedAt[i];
            boolean isAnimation = selected[i] && age < CELL_ANIMATION_MILLIS;
            animating |= isAnimation;
            float ratio = isAnimation ? (float) age / CELL_ANIMATION_MILLIS : 1f;
            drawCell(canvas, centerX(i % 3), centerY(i / 3), cellWidth, isAnimation, ratio, i);
        }
        if (!inStealthMode && !pattern.isEmpty()) {
            pathPaint.setColor(displayMode == DisplayMode.Wrong ? 0xFFF44336 : 0xCCFFFFFF);
            for (int i = 1; i < pattern.size(); i++) {
                Cell from = pattern.get(i - 1);
                Cell to = pattern.get(i);
                canvas.drawLine(centerX(from.column), centerY(from.row), centerX(to.column), centerY(to.row), pathPaint);
            }
            if (drawing) {
                Cell last = pattern.get(pattern.size() - 1);
                canvas.drawLine(centerX(last.column), centerY(last.row), touchX, touchY, pathPaint);
            }
            for (Cell cell : pattern) {
                drawSelectedCell(canvas, centerX(cell.column), centerY(cell.row), cell.row * 3 + cell.column);
            }
        }
        if (animating) postInvalidateOnAnimation();
    }

    /**
     * Draws one cell of the grid (all nine, chosen or not). While a freshly chosen cell animates,
     * isAnimation is true and animationRatio runs from 0 to 1.
     */
    protected void drawCell(Canvas canvas, float centerX, float centerY, float cellWidth, boolean isAnimation, float animationRatio, int cell) {
        float radius = cellWidth / 10 * (isAnimation ? 1f + 0.5f * (1f - animationRatio) : 1f);
        dotPaint.setColor(Color.WHITE);
        canvas.drawCircle(centerX, centerY, radius, dotPaint);
    }

    /** Draws the mark of a chosen cell over its drawCell, unless in stealth mode. */
    protected void drawSelectedCell(Canvas canvas, float centerX, float centerY, int cell) {
        dotPaint.setColor(displayMode == DisplayMode.Wrong ? 0x66F44336 : 0x66FFFFFF);
        canvas.drawCircle(centerX, centerY, gridSide() / 3 * 0.3f, dotPaint);
    }
}
