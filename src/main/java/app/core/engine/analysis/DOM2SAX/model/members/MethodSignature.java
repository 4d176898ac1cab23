/*
 * Passes name, desc, TypeRef parameters and AudioFormatType annotations straight to MemberBase,
 * adding no fields or behaviour of its own.
 */
package app.core.engine.analysis.DOM2SAX.model.members;

public class MethodSignature extends MemberBase {

	private static final long serialVersionUID = 1L;

	public MethodSignature(String name, String desc,
			TypeRef[] parameters, AudioFormatType[] annotations) {
		super(name, desc, parameters, annotations);
	}
	
	
}
