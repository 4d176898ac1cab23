/*
 * Rewrites a parsed result so that an AgreementDialog with empty text gets the text of a given
 * TextNode. Callers go through setup, which stores that text in the single field and then has the
 * result accept this visitor. Visitor and wrapper nodes pass the visit on to their targets, and
 * check does the replacement. Visiting a block, document, listener, signature or context node
 * throws an Error, so only results built from the other kinds can be handled.
 */
package app.core.engine.compiler.ast.core.engine.core;

import app.core.engine.compiler.ast.tree.Node2;
import app.core.engine.compiler.ast.tree.nodes.MethodSignature;
import app.core.engine.compiler.ast.tree.nodes.OnItemChildClickListener;
import app.core.engine.compiler.ast.tree.Visitor;
import app.core.engine.compiler.ast.tree.Block;
import app.core.engine.compiler.ast.tree.AgreementDialog;
import app.core.engine.compiler.ast.tree.ParseCheck;
import app.core.engine.compiler.ast.tree.BaseNode;
import app.core.engine.compiler.ast.tree.NodeContext;
import app.core.engine.compiler.ast.tree.PositionedNode;
import app.core.engine.compiler.ast.tree.Signature;
import app.core.engine.compiler.ast.tree.nodes.ContextNode;
import app.core.engine.compiler.ast.tree.nodes.DocumentNode;
import app.core.engine.compiler.ast.tree.nodes.TextNode;
import app.core.engine.compiler.ast.tree.nodes.WrapperNode;

class DOM2SAX extends BaseNode implements MethodSignature {
    /**
     * Text from the most recent setup call, which check reads. It is null until setup runs, so
     * check must not be reached before that.
     */
    private String emitStartDocument;

    DOM2SAX(NodeContext context) {
        super(context);
    }

    @Override
    public ParseCheck visitVisitor(Visitor visitor) {
        // The result is whatever the target's accept returns for this same visitor.
        return visitor.target.accept(this);
    }

    @Override
    public ParseCheck visitBlock(Block block) {
        // A block is not handled here, and reaching one aborts with an Error.
        throw new Error();
    }

    @Override
    public ParseCheck visitDocument(DocumentNode document) {
        throw new Error();
    }

    @Override
    public ParseCheck visitListener(OnItemChildClickListener listener) {
        throw new Error();
    }

    @Override
    public ParseCheck visitWrapper(WrapperNode wrapper) {
        return wrapper.target.accept(this);
    }

    // An AgreementDialog with empty text is replaced by one carrying the text stored by setup.
    @Override
    public ParseCheck check(PositionedNode dom) {
        Node2 node = dom.target;
        // Any node other than an AgreementDialog is returned as it was.
        if (!(node instanceof AgreementDialog)) {
            return dom;
        } else {
            AgreementDialog dialog = (AgreementDialog) node;
            // Only text exactly equal to the empty string is replaced, and any other text is kept.
            if (!dialog.text.equals("")) {
                return dom;
            }
            // The new dialog keeps the old index and the same position. For example, an empty
            // dialog at index 3 becomes a dialog at index 3 carrying the stored text.
            return root.add(new AgreementDialog(emitStartDocument, dialog.index), dom.position);
        }
    }

    @Override
    public ParseCheck visitSignature(Signature signature) {
        throw new Error();
    }

    // Remembers the node's text, then lets the given result accept this visitor.
    public ParseCheck setup(TextNode baseNode, ParseCheck check) {
        // Stored before accept, so that check can read it during the visit.
        this.emitStartDocument = baseNode.text;
        return check.accept(this);
    }


    @Override
    public ParseCheck visitContext(ContextNode context) {
        throw new Error();
    }
}
