/*
 * Shows a bottom panel that slides its content in and out by animating the bottom margin of an
 * inner holder. setContent swaps the content. If a view is already showing, it queues the new one
 * and hides, and onHidden installs the queued view after the slide-out. Once new content has been
 * laid out, initHeight computes the hidden and shown margins and parks the holder at the hidden
 * one; after the next layout it calls show. isShowing makes repeated show or hide calls do
 * nothing, and the divider is only shown while showing when useDivider is set.
 */
package com.obvibex.photoservice.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.obvibex.photoservice.commonresources.R;

public class BottomMenuView extends FrameLayout {
    private FrameLayout contentHolder;
    private View contentView;
    /**
     * A view passed to setContent while the panel was showing; it waits here until the hide
     * finishes.
     */
    private View nextContentView;
    private View divider;
    private boolean isShowing;
    private boolean useDivider = true;
    private int showingY;
    /**
     * Bottom margins for the holder: hiddenY pushes the whole holder below the edge, and showingY
     * lifts it back by the content's height.
     */
    private int hiddenY;

    public BottomMenuView(Context context) {
        super(context);
        init();
    }
    public BottomMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    public BottomMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View.inflate(getContext(), R.layout.view_item_bottom_menu, this);
        contentHolder = (FrameLayout) findViewById(R.id.bottom_menu_content_holder);
        divider = findViewById(R.id.botom_menu_divider);
    }

    private void initHeight() {
        if (contentView != null) {
            // For example, a 300px holder with 200px content gives hiddenY = -300 and showingY =
            // -100, so the 200px of content becomes visible.
            hiddenY = -contentHolder.getHeight();
            showingY = hiddenY + contentView.getHeight();
        }

        // Puts the holder fully off-screen so show slides up from the hidden position.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) contentHolder.getLayoutParams();
        lp.bottomMargin = hiddenY;
        contentHolder.setLayoutParams(lp);


        // show is delayed until the layout after the margin change, and the listener removes
        // itself so it fires once.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                show();
            }
        });
    }

    private void onHidden() {
        this.setVisibility(View.INVISIBLE);

        // A view queued by setContent is installed now, which starts a new layout-then-show cycle.
        if (nextContentView != null) {
            setContent(nextContentView);
        } else {
            if (useDivider) {
                divider.setVisibility(View.GONE);
            }
        }
    }

    public void hide() {
        if (!isShowing)
            return;

        isShowing = false;

        int duration = getContext().getResources().getInteger(R.integer.bottomMenuAnimationDuration);
        Animation anim = MarginPositionAnimator.animateToNewBottomYPosition(contentHolder, hiddenY, duration);
        // When no animation is returned, the hide completes at once.
        if (anim == null) {
            onHidden();
            return;
        }
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}
            @Override
            public void onAnimationEnd(Animation animation) { onHidden(); }
            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
        this.startAnimation(anim);
    }

    public void setContent(View view) {
        // Content that is on screen must slide out first, so the new view waits in
        // nextContentView.
        if (contentView != null && isShowing) {
            nextContentView = view;
            hide();
        } else {
            nextContentView = null;
            contentView = view;
            contentHolder.removeAllViews();
            // Null or non-visible content empties the panel and runs the hidden path instead.
            if (contentView != null && contentView.getVisibility() == View.VISIBLE) {
                // Kept invisible until a layout pass gives the sizes that initHeight needs.
                this.setVisibility(View.INVISIBLE);
                contentHolder.addView(view);
                contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        initHeight();
                    }
                });
            } else {
                contentView = null;
                onHidden();
            }
        }
    }

    public void setUseDivider(boolean use) {
        useDivider = use;
        if (divider != null) {
            // The divider only becomes visible here while the panel is showing; otherwise show
            // applies it later.
            divider.setVisibility(use && isShowing ? View.VISIBLE : View.GONE);
        }
    }

    public void show() {
        if (isShowing) {
            return;
        }
        isShowing = true;
        if (useDivider) {
            divider.setVisibility(View.VISIBLE);
        }
        this.setVisibility(View.VISIBLE);

        int duration = getContext().getResources().getInteger(R.integer.bottomMenuAnimationDuration);
        Animation anim = MarginPositionAnimator.animateToNewBottomYPosition(contentHolder, showingY, duration);
        if (anim != null) {
            this.startAnimation(anim);
        }
    }

    public boolean getIsShowing() {
        return isShowing;
    }
}
