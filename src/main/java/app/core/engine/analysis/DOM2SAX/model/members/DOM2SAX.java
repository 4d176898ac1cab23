package app.core.engine.analysis.DOM2SAX.model.members;

import app.core.engine.analysis.DOM2SAX.model.Block;

public class DOM2SAX extends Block {
	
	private static final long serialVersionUID = 1L;
	/**
	 * Assigning this field directly, rather than through setLink, leaves parent unchanged.
	 */
	public DOM2SAX link;
	public DOM2SAX(String block){
		super(block);
	}
	// The linked block also becomes this block's parent.
	public void setLink(DOM2SAX link) {
		this.link = link;
		this.parent = link;
	}
}
