/*
 * Replacement for the unserved library net.mikaelzero.mojito (image preview): the settings of one
 * preview; start() opens the full-screen viewer (MojitoViewer) over the activity of the context.
 */
package net.mikaelzero.mojito;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import net.mikaelzero.mojito.interfaces.IIndicator;
import net.mikaelzero.mojito.interfaces.IProgress;
import net.mikaelzero.mojito.interfaces.OnMojitoViewCallback;
import net.mikaelzero.mojito.loader.InstanceLoader;

import java.util.ArrayList;
import java.util.List;

public class MojitoBuilder {

    final Context context;
    final List<String> urls = new ArrayList<>();
    int position;
    int headerSize;
    RecyclerView sourceList;
    int sourceImageViewId;
    boolean autoLoadTarget = true;
    InstanceLoader<IProgress> progressLoader;
    OnMojitoViewCallback callback;
    IIndicator indicator;

    MojitoBuilder(Context context) {
        this.context = context;
    }

    /** The pictures, one page each (URLs or local paths). */
    public MojitoBuilder urls(List<String> urls) {
        this.urls.clear();
        if (urls != null) {
            this.urls.addAll(urls);
        }
        return this;
    }

    /**
     * @param position   the picture shown first
     * @param headerSize the items before the pictures in the list given to views(): picture i is
     *                   list item headerSize + i
     * @param footerSize the items after them (not needed to find a picture's item)
     */
    public MojitoBuilder position(int position, int headerSize, int footerSize) {
        this.position = position;
        this.headerSize = headerSize;
        return this;
    }

    /**
     * The list showing the pictures small, and the id of the ImageView in its items: while a
     * picture loads, its page shows the small one.
     */
    public MojitoBuilder views(RecyclerView recyclerView, int imageViewId) {
        sourceList = recyclerView;
        sourceImageViewId = imageViewId;
        return this;
    }

    /**
     * Whether the full picture loads by itself. The callers give no separate small pictures, so the
     * full picture is what each page shows either way.
     */
    public MojitoBuilder autoLoadTarget(boolean autoLoadTarget) {
        this.autoLoadTarget = autoLoadTarget;
        return this;
    }

    /** Makes the loading display of each page. */
    public MojitoBuilder setProgressLoader(InstanceLoader<IProgress> progressLoader) {
        this.progressLoader = progressLoader;
        return this;
    }

    public MojitoBuilder setOnMojitoListener(OnMojitoViewCallback callback) {
        this.callback = callback;
        return this;
    }

    public MojitoBuilder setIndicator(IIndicator indicator) {
        this.indicator = indicator;
        return this;
    }

    /** Opens the viewer; nothing happens without pictures or without an activity to show it over. */
    public void start() {
        MojitoViewer.show(this);
    }
}
