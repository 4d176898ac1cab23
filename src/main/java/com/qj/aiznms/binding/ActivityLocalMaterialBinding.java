/*
 * Inflates or wraps the activity_local_material layout and holds typed references to its root
 * RelativeLayout and four children: a back image, a SlidingTabLayout, a title LinearLayout and a
 * ViewPager. Both inflate overloads end in bind, which builds the binding only when all four
 * children are found by ID, and otherwise throws naming the first ID it could not find.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.qj.app.R;

public final class ActivityLocalMaterialBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final SlidingTabLayout slideTab;
    @NonNull
    public final LinearLayout titleLayout;
    @NonNull
    public final ViewPager viewPager;

    private ActivityLocalMaterialBinding(@NonNull RelativeLayout rootView,
                                   @NonNull ImageView backImage,
                                   @NonNull SlidingTabLayout slideTab,
                                   @NonNull LinearLayout titleLayout,
                                   @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.backImage = backImage;
        this.slideTab = slideTab;
        this.titleLayout = titleLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLocalMaterialBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout parameters from a container and
        // stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLocalMaterialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, so it returns the inflated root rather than the
        // parent, which is what bind needs; parent is still passed so the root's layout parameters
        // are generated for it. When attachToParent is true, parent must be non-null because the
        // root is then added to it by hand.
        View root = inflater.inflate(R.layout.activity_local_material, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLocalMaterialBinding bind(@NonNull View rootView) {
        // Set before each lookup, so a break out of the labeled block leaves it holding the ID
        // that was not found; lookups run back image, tab, title, pager, and only the first
        // missing one is reported.
        int id;
        missingId: {
            id = R.id.m_back_iv;
            ImageView backImage = rootView.findViewById(R.id.m_back_iv);
            if (backImage == null) {
                break missingId;
            }

            id = R.id.m_slide_tab;
            SlidingTabLayout slideTab = rootView.findViewById(R.id.m_slide_tab);
            if (slideTab == null) {
                break missingId;
            }

            id = R.id.title_layout;
            LinearLayout titleLayout = rootView.findViewById(R.id.title_layout);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.viewpager;
            ViewPager viewPager = rootView.findViewById(R.id.viewpager);
            if (viewPager == null) {
                break missingId;
            }

            // The root must itself be a RelativeLayout, or this cast throws ClassCastException.
            return new ActivityLocalMaterialBinding((RelativeLayout) rootView, backImage, slideTab, titleLayout,
                    viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
