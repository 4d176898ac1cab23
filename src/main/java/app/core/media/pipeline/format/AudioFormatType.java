/*
 * Declares override points for audio formats that keep no state, so the hooks can run in any
 * order. Each hook takes the owner, usually a context, and a candidate value, and returns the
 * value to use instead.
 */
package app.core.media.pipeline.format;

import java.util.List;
import app.core.media.pipeline.Codec;
import app.core.media.pipeline.Context;
import app.core.media.pipeline.Entries;
import app.core.media.pipeline.Listener;
import app.core.media.pipeline.Media;
import app.core.media.pipeline.Owner;

// Every hook returns the value it was given unchanged unless a subclass overrides it.
public abstract class AudioFormatType {
    /**
     * The selector hooks differ only in their extra input. Each returns Selector<?>, so an
     * override may give a selector of another element type.
     */
    public Selector<?> pickSelector(Owner owner, Codec codec, Context ctx, Selector<?> auto) { return auto; }
    public Selector<?> findSelector(Owner owner, Media.MediaSource source, Context ctx, Selector<?> auto) { return auto; }
    public Selector<?> chooseSelector(Owner owner, Media.Options opts, Context ctx, Selector<?> auto) { return auto; }
    public Selector<?> resolveSelector(Owner owner, Context ctx, Selector<?> auto) { return auto; }
    /**
     * This hook alone takes no context. Its candidate is the user's listener rather than an
     * automatic one.
     */
    public Listener resolveListener(Owner owner, Codec codec, Listener user) { return user; }
    public Selector<?> walkSelector(Owner owner, Media.DomWalker domWalker, Context ctx, Selector<?> auto) { return auto; }
    public Selector<?> applyFilter(Owner owner, Media.Filter filter, Context ctx, Selector<?> auto) { return auto; }
    public Selector<?> pickOtherSelector(Owner owner, Media.Variant other, Context ctx, Selector<?> auto) { return auto; }
    public MediaSource selectSource(Owner owner, Context ctx, MediaSource auto) { return auto; }
    /**
     * The base version hands back the same list reference, not a copy.
     */
    public List<Entries.Entry> listEntries(Owner owner, Context ctx, List<Entries.Entry> auto) { return auto; }
    public Selector<?> buildSelector(Owner owner, Media.Builder builder, Context ctx, Selector<?> auto) { return auto; }
}
