/*
 * Binds the material fragment layout's sliding tab strip and view pager to typed final fields.
 * Both inflate overloads pass the new root to bind, and bind looks up the two children in turn. It
 * either builds the binding with both views or throws, naming the first id it could not find.
 * getRoot returns the layout's top-level LinearLayout.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.qj.app.R;

public final class FragmentMaterialBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SlidingTabLayout slidingTabLayout;

    @NonNull
    public final ViewPager viewPager;

    private FragmentMaterialBinding(@NonNull LinearLayout rootView,
                                    @NonNull SlidingTabLayout slidingTabLayout,
                                    @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.slidingTabLayout = slidingTabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMaterialBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMaterialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and adds the root to parent only when asked, so bind gets the layout's
        // own root; a null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.fragment_material, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMaterialBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id for the error below.
        int id;
        missingId:
        {
            // m_slide_tab is checked first, so if both views are missing the error names it.
            id = R.id.m_slide_tab;
            SlidingTabLayout slidingTabLayout = rootView.findViewById(R.id.m_slide_tab);
            if (slidingTabLayout == null) {
                break missingId;
            }

            id = R.id.viewpager;
            ViewPager viewPager = rootView.findViewById(R.id.viewpager);
            if (viewPager == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout; otherwise a ClassCastException is
            // thrown instead of a binding.
            return new FragmentMaterialBinding((LinearLayout) rootView, slidingTabLayout, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
