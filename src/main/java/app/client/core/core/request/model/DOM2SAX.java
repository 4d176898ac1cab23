/*
 * Holds a request payload whose ParseCheck maps to the "body" property and whose string maps to
 * "X-Idp-Id", each left out when null; fluent setters return this instance for chaining, while
 * update methods only assign.
 */
package app.client.core.core.request.model;

import app.json.core.core.Inclusion;
import app.json.core.core.PropertyName;

import java.util.function.Consumer;

public class DOM2SAX {

    /**
     * Stays null until a setter assigns it or the consumer overload creates it.
     */
    @PropertyName("body")
    @Inclusion(Inclusion.Mode.NON_NULL)
    private ParseCheck emitStartDocument;
    @PropertyName("X-Idp-Id")
    @Inclusion(Inclusion.Mode.NON_NULL)
    private String root;

    public DOM2SAX setEmitStartDocument(ParseCheck emitStartDocument) {
        this.emitStartDocument = emitStartDocument;
        return this;
    }

    @PropertyName("X-Idp-Id")
    @Inclusion(Inclusion.Mode.NON_NULL)
    public String getRoot() {
        return root;
    }

    public DOM2SAX setRoot(String root) {
        this.root = root;
        return this;
    }

    public void updateRoot(String root) {
        this.root = root;
    }

    // Creates the value and hands it to the consumer only when none is set yet.
    public DOM2SAX setEmitStartDocument(Consumer<ParseCheck> consumer) {
        // With a value already present, the consumer is never called and that value is kept.
        if (emitStartDocument == null) consumer.accept(emitStartDocument = new ParseCheck());
        return this;
    }

    public void updateEmitStartDocument(ParseCheck emitStartDocument) {
        this.emitStartDocument = emitStartDocument;
    }

    public ParseCheck getEmitStartDocument() {
        return emitStartDocument;
    }
}
