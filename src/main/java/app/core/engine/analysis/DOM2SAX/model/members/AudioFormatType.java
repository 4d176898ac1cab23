/*
 * Serializable holder for a public array of TypeRef values, which stays null until assigned.
 */
package app.core.engine.analysis.DOM2SAX.model.members;

import java.io.Serializable;

public class AudioFormatType implements Serializable {
	
	private static final long serialVersionUID = 1L;
	public TypeRef[] types;
}
