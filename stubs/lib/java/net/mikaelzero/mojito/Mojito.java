/*
 * Replacement for the unserved library net.mikaelzero.mojito (image preview): where a preview
 * starts, e.g. Mojito.with(context).urls(list).position(i, 0, n).views(list, id).start().
 */
package net.mikaelzero.mojito;

import android.content.Context;

public final class Mojito {

    private Mojito() {
    }

    public static MojitoBuilder with(Context context) {
        return new MojitoBuilder(context);
    }
}
