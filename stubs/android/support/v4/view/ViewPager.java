package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Stands in for the Android support library's ViewPager: pages side by side, one page wide each,
 * scrolled so that one page shows at a time. Pages within the offscreen limit of the current one
 * are instantiated through the adapter; a horizontal drag moves them, and a fling or a drag over a
 * third of the width changes page.
 */
public class ViewPager extends FrameLayout {

    private static final int IDLE = 0, DRAGGING = 1, SETTLING = 2;

    /** A page object of the adapter and its position. */
    private static final class Item {
        final Object object;
        int position;

        Item(Object object, int position) {
            this.object = object;
            this.position = position;
        }
    }

    private final ArrayList<Item> items = new ArrayList<>();
    private final ArrayList<OnPageChangeListener> listeners = new ArrayList<>();
    private final Scroller scroller;
    private final int touchSlop, minFling;
    private PagerAdapter adapter;
    private int current, limit = 1, margin, state = IDLE;
    private VelocityTracker velocity;
    private float downX, downY, lastX;
    private boolean dragging;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        ViewConfiguration config = ViewConfiguration.get(context);
        touchSlop = config.getScaledTouchSlop();
        minFling = config.getScaledMinimumFlingVelocity() * 4;
        // fragment pages are added into the pager by its id
        if (getId() == NO_ID) {
            setId(generateViewId());
        }
    }

    public void setAdapter(PagerAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.pager = null;
            for (Item item : items) {
                this.adapter.destroyItem(this, item.position, item.object);
            }
            items.clear();
        }
        this.adapter = adapter;
        current = 0;
        scroller.abortAnimation();
        scrollTo(0, 0);
        if (adapter != null) {
            adapter.pager = this;
            populate();
        }
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        boolean changed = item != current;
        current = item;
        populate();
        if (changed) {
            for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
                listener.onPageSelected(item);
            }
        }
        int target = item * (getWidth() + margin);
        scroller.abortAnimation();
        if (smoothScroll && getWidth() > 0 && target != getScrollX()) {
            setState(SETTLING);
            scroller.startScroll(getScrollX(), 0, target - getScrollX(), 0, 250);
            postInvalidateOnAnimation();
        } else {
            scrollTo(target, 0);
            setState(IDLE);
        }
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    public void setOffscreenPageLimit(int limit) {
        this.limit = Math.max(1, limit);
        if (adapter != null) {
            populate();
        }
    }

    public void setPageMargin(int marginPixels) {
        margin = marginPixels;
        requestLayout();
    }

    /** Called by the adapter's notifyDataSetChanged: moves, drops and re-instantiates pages. */
    void dataSetChanged() {
        for (Iterator<Item> it = items.iterator(); it.hasNext(); ) {
            Item item = it.next();
            int position = adapter.getItemPosition(item.object);
            if (position == PagerAdapter.POSITION_NONE) {
                it.remove();
                adapter.destroyItem(this, item.position, item.object);
            } else if (position != PagerAdapter.POSITION_UNCHANGED) {
                item.position = position;
            }
        }
        int count = adapter.getCount();
        if (count > 0 && current >= count) {
            setCurrentItem(count - 1, false);
        } else {
            populate();
        }
    }

    /** Destroys pages beyond the offscreen limit and instantiates the missing ones within it. */
    private void populate() {
        int count = adapter.getCount();
        for (Iterator<Item> it = items.iterator(); it.hasNext(); ) {
            Item item = it.next();
            if (item.position >= count || Math.abs(item.position - current) > limit) {
                it.remove();
                adapter.destroyItem(this, item.position, item.object);
            }
        }
        for (int p = Math.max(0, current - limit); p <= Math.min(count - 1, current + limit); p++) {
            boolean present = false;
            for (Item item : items) {
                present |= item.position == p;
            }
            if (!present) {
                items.add(new Item(adapter.instantiateItem(this, p), p));
            }
        }
        requestLayout();
    }

    /** The page shown by the child view: the view itself, or the fragment whose view it is. */
    private Item itemFor(View child) {
        for (Item item : items) {
            Object o = item.object;
            if (o == child || (o instanceof android.app.Fragment && ((android.app.Fragment) o).getView() == child)) {
                return item;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int h = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int pageWidth = r - l + margin;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Item item = itemFor(child);
            if (item == null) {
                // a view on its way out of the pager takes no room
                child.layout(0, 0, 0, 0);
            } else {
                int left = item.position * pageWidth + getPaddingLeft();
                child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(),
                        getPaddingTop() + child.getMeasuredHeight());
            }
        }
        if (!dragging && (changed || scroller.isFinished())) {
            scroller.abortAnimation();
            scrollTo(current * pageWidth, 0);
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            dispatchScrolled();
            postInvalidateOnAnimation();
        } else if (state == SETTLING) {
            setState(IDLE);
        }
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return adapter != null && (direction < 0 ? current > 0 : current < adapter.getCount() - 1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        track(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)
                        && !childCanScroll(this, dx > 0 ? -1 : 1, (int) ev.getX(), (int) ev.getY())) {
                    startDrag(ev.getX());
                }
                break;
            default:
                endTouch();
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (adapter == null || adapter.getCount() == 0) {
            return false;
        }
        track(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) {
                    startDrag(ev.getX());
                }
                if (dragging) {
                    int max = (adapter.getCount() - 1) * (getWidth() + margin);
                    scrollTo(Math.max(0, Math.min(max, (int) (getScrollX() + lastX - ev.getX()))), 0);
                    lastX = ev.getX();
                    dispatchScrolled();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    velocity.computeCurrentVelocity(1000);
                    float dx = ev.getX() - downX;
                    int target = current;
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dx) > touchSlop
                            && (Math.abs(velocity.getXVelocity()) > minFling || Math.abs(dx) > getWidth() / 3f)) {
                        target += dx < 0 ? 1 : -1;
                    }
                    dragging = false;
                    setCurrentItem(target, true);
                }
                endTouch();
                break;
        }
        return true;
    }

    private void startDrag(float x) {
        dragging = true;
        lastX = x;
        scroller.abortAnimation();
        setState(DRAGGING);
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    private void track(MotionEvent ev) {
        if (velocity == null) {
            velocity = VelocityTracker.obtain();
        }
        velocity.addMovement(ev);
    }

    private void endTouch() {
        if (velocity != null && !dragging) {
            velocity.recycle();
            velocity = null;
        }
    }

    /** Whether a view under (x, y) inside v, other than this pager, scrolls horizontally that way. */
    private boolean childCanScroll(View v, int direction, int x, int y) {
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                int cx = x + v.getScrollX() - child.getLeft(), cy = y + v.getScrollY() - child.getTop();
                if (child.getVisibility() == VISIBLE && cx >= 0 && cy >= 0 && cx < child.getWidth()
                        && cy < child.getHeight() && childCanScroll(child, direction, cx, cy)) {
                    return true;
                }
            }
        }
        return v != this && v.canScrollHorizontally(direction);
    }

    private void dispatchScrolled() {
        int pageWidth = getWidth() + margin;
        if (pageWidth <= 0) {
            return;
        }
        int x = getScrollX();
        for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
            listener.onPageScrolled(x / pageWidth, (x % pageWidth) / (float) pageWidth, x % pageWidth);
        }
    }

    private void setState(int newState) {
        if (state != newState) {
            state = newState;
            for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
                listener.onPageScrollStateChanged(newState);
            }
        }
    }

    /** Told of page scrolls and changes. */
    public interface OnPageChangeListener {

        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        /** state: 0 idle, 1 dragging, 2 settling. */
        void onPageScrollStateChanged(int state);
    }
}
