/*
 * Declares the Lookup contract: seven methods that each take a Session and a Path with one kind of
 * input (walker, element, cursor, document, entry, node or attribute) and return a Holder. AppLog
 * implements it with no resolving work, so callers using it must cope with null results. Its only
 * link between methods is that match calls bind.
 */
package app.core.engine.query.lookup;

import app.core.engine.query.Holder;
import app.core.engine.query.Session;
import app.core.engine.query.Path;
import app.core.engine.query.Filters;
import app.core.engine.query.Entry;
import app.core.engine.query.dom.DomWalker;
import app.core.engine.query.dom.Element;
import app.core.engine.query.dom.Cursor;
import app.core.engine.query.dom.Document;
import app.core.engine.query.dom.Attribute;
import app.core.engine.query.dom.Node;

public interface Lookup {

    public Holder<?> find(Session session, DomWalker walker, Path path, Filters.Filter paths, Holder<Object> holder);

    /**
     * Unlike find, select takes two Holder<Object> arguments, one before and one after the filter;
     * locate has the same order.
     */
    public Holder<?> select(Session session, Element element, Path path, Holder<Object> holder, Filters.Filter paths, Holder<Object> holders);

    public Holder<?> lookup(Session session, Cursor cursors, Path path, Filters.Filter paths, Holder<Object> holder);

    public Holder<?> locate(Session session, Document document, Path path, Holder<Object> holder, Filters.Filter paths, Holder<Object> holders);

    /**
     * bind is the only method with no filter or holder, so it works from the entry and path alone.
     */
    public Holder<?> bind(Session session, Entry entry, Path path);

    Holder<?> search(Session session, Node node, Path path, Filters.Filter filter, Holder<Object> holder);

    Holder<?> match(Session session, Attribute attribute, Path path, Filters.Filter paths, Holder<Object> anyHolder);

    // Empty implementation: every lookup yields null; match hands the attribute on to bind.
    public class AppLog implements Lookup {

        @Override
        public Holder<?> find(Session session, DomWalker walker, Path path, Filters.Filter paths, Holder<Object> holder) {
            // A null result here, and from every other method in AppLog, is the only outcome
            // callers can get.
            return null;
        }

        @Override
        public Holder<?> select(Session session, Element element, Path path, Holder<Object> holder, Filters.Filter paths, Holder<Object> holders) {
            return null;
        }

        @Override
        public Holder<?> lookup(Session session, Cursor cursors, Path path, Filters.Filter paths, Holder<Object> holder) {
            return null;
        }

        @Override
        public Holder<?> locate(Session session, Document document, Path path, Holder<Object> holder, Filters.Filter paths, Holder<Object> holders) {
            return null;
        }

        @Override
        public Holder<?> search(Session session, Node node, Path path, Filters.Filter filter, Holder<Object> holder) {
            return null;
        }

        @Override
        public Holder<?> bind(Session session, Entry entry, Path path) {
            return null;
        }

        @Override
        public Holder<?> match(Session session, Attribute attribute, Path path, Filters.Filter paths, Holder<Object> anyHolder) {
            // Passing the attribute as an Entry compiles only because Attribute is assignable to
            // Entry. paths and anyHolder are dropped, so a subclass that overrides bind also
            // changes what match returns.
            return bind(session, attribute, path);
        }
    }

}
