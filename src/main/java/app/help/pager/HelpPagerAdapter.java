/*
 * Supplies ViewPager pages that each show one help image. The page count is the size of the image
 * list, and each page is inflated from the help page layout, gets the image at its position loaded
 * by Glide, and is added to the container. The inflated view itself is returned as the page key,
 * so isViewFromObject compares view and key directly and destroyItem removes the key from the
 * container.
 */
package app.help.pager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.briberen.tiktok.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class HelpPagerAdapter extends PagerAdapter {
    public final Context context;
    public final ArrayList<Integer> helpImages;

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Intrinsics.checkNotNullParameter(container, "container");
        // attachToRoot is false, so the view gets layout params from the container but is attached
        // only by the explicit addView below.
        View view = LayoutInflater.from(this.context).inflate(R.layout.page_help, container, false);
        RequestManager requestManager = Glide.with(view.getContext());
        // The pager asks only for positions below getCount, so position stays within the list; any
        // other index would make get throw.
        Integer helpImage = helpImages.get(position);

        // Glide signs a resource id with the app's version code and night mode bits.
        requestManager.load(helpImage).into((ImageView) view.findViewById(R.id.image_help));
        container.addView(view);
        Intrinsics.checkNotNullExpressionValue(view, "LayoutInflater.from(cont\u2026dView(this)\n            }");
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Intrinsics.checkNotNullParameter(container, "container");
        Intrinsics.checkNotNullParameter(object, "object");
        // The cast requires the root of the page layout to be a LinearLayout, since the key is
        // that inflated root; another root type would throw ClassCastException.
        container.removeView((LinearLayout) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(object, "object");
        // A view matches its page key because instantiateItem returns the view itself as the key.
        return Intrinsics.areEqual(view, object);
    }

    @Override
    public int getCount() {
        // Read live from the list, so a change to helpImages after construction needs
        // notifyDataSetChanged before the pager sees it.
        return this.helpImages.size();
    }

    public HelpPagerAdapter(Context context, ArrayList<Integer> helpImages) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(helpImages, "helpImages");
        this.context = context;
        // The caller's list is kept by reference, not copied, so its later changes show up in
        // getCount and instantiateItem.
        this.helpImages = helpImages;
    }
}
