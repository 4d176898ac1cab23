/*
 * Binds the fragment_online_music layout: a progress bar, a text view, an inner LinearLayout, a
 * SlidingTabLayout and a ViewPager under a LinearLayout root. Both inflate overloads lead into
 * bind. bind checks the five views in order and throws a NullPointerException carrying the
 * resource name of the first missing one. Otherwise it returns an instance whose final fields keep
 * those views.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.qj.app.R;

public final class FragmentOnlineMusicBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout rootView;

    @androidx.annotation.NonNull
    public final ProgressBar checkProgressBar;

    @androidx.annotation.NonNull
    public final TextView failTip;

    @androidx.annotation.NonNull
    public final LinearLayout loadingLayout;

    @androidx.annotation.NonNull
    public final SlidingTabLayout tabLayout;

    @androidx.annotation.NonNull
    public final ViewPager viewPager;

    /**
     * Reached only from bind, once all five views have been found.
     */
    private FragmentOnlineMusicBinding(@androidx.annotation.NonNull LinearLayout rootView,
            @androidx.annotation.NonNull ProgressBar checkProgressBar, @androidx.annotation.NonNull TextView failTip,
            @androidx.annotation.NonNull LinearLayout loadingLayout, @androidx.annotation.NonNull SlidingTabLayout tabLayout,
            @androidx.annotation.NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.checkProgressBar = checkProgressBar;
        this.failTip = failTip;
        this.loadingLayout = loadingLayout;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static FragmentOnlineMusicBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Leaves the root unattached and without parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static FragmentOnlineMusicBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // False stops the inflater from attaching, so root is the layout's top view and not the
        // parent; a true attachToParent with a null parent fails at addView with a
        // NullPointerException.
        View root = inflater.inflate(R.layout.fragment_online_music, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static FragmentOnlineMusicBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.checkProgressBar;
            ProgressBar checkProgressBar = rootView.findViewById(id);
            if (checkProgressBar == null) {
                break missingId;
            }

            id = R.id.fail_tip;
            TextView failTip = rootView.findViewById(id);
            if (failTip == null) {
                break missingId;
            }

            id = R.id.loading_layout;
            LinearLayout loadingLayout = rootView.findViewById(id);
            if (loadingLayout == null) {
                break missingId;
            }

            // The field names tabLayout and viewPager differ from their IDs tl_1 and vp, so
            // renaming either ID in the layout means changing these lookups.
            id = R.id.tl_1;
            SlidingTabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.vp;
            ViewPager viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails this cast with a ClassCastException.
            return new FragmentOnlineMusicBinding((LinearLayout) rootView, checkProgressBar, failTip,
                    loadingLayout, tabLayout, viewPager);
        }
        // id holds the ID of the lookup that broke out; for example it is R.id.fail_tip when
        // checkProgressBar was found but fail_tip was not, and the later IDs are then never
        // checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
