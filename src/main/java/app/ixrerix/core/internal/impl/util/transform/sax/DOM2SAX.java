/*
 * Replays a DOM tree as a stream of SAX events: run hands the root node and this visitor to
 * DomTraversal, and the callbacks turn documents, elements, text, CDATA, comments, processing
 * instructions, entity references and doctype declarations into calls on the content, lexical, DTD
 * and declaration handlers. Handlers start as the objects chosen in the constructor and are
 * replaced through the setters before run or parse. The element callbacks share one
 * NamespaceSupport, pushed in startElement and popped in endElement, so those calls must pair up.
 * Each handler failure goes through handleError, which reports it to the error handler and aborts
 * the walk with a TransformerException that run turns back into a SAXException.
 */
package app.ixrerix.core.internal.impl.util.transform.sax;

import java.util.Enumeration;

import org.w3c.dom.Attr;
import org.w3c.dom.CDATASection;
import org.w3c.dom.Comment;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.Entity;
import org.w3c.dom.EntityReference;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.Notation;
import org.w3c.dom.ProcessingInstruction;
import org.w3c.dom.Text;
import org.xml.sax.ContentHandler;
import org.xml.sax.DTDHandler;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.ext.DeclHandler;
import org.xml.sax.ext.LexicalHandler;
import org.xml.sax.helpers.AttributesImpl;
import org.xml.sax.helpers.DefaultHandler;
import org.xml.sax.helpers.LocatorImpl;
import org.xml.sax.helpers.NamespaceSupport;

import app.ixrerix.core.internal.impl.dom.handlers.EntityResolverUtil;
import app.ixrerix.core.internal.impl.dom.handlers.MediaSource;
import app.ixrerix.core.internal.impl.dom.traversal.DomTraversal;
import app.ixrerix.core.internal.impl.dom.traversal.NodeVisitor;
import app.ixrerix.core.internal.impl.dom.traversal.TransformerException;
import app.ixrerix.core.internal.impl.dom.traversal.XMLUtils;

public class DOM2SAX
   implements NodeVisitor
{
   // ------- Private Fields --------
   private String publicId;
   private String systemId;
   /**
    * Tracks prefix declarations per element scope: each startElement pushes a context and the
    * matching endElement reports its prefixes and pops it.
    */
   private final NamespaceSupport namespaceSupport = new NamespaceSupport();
   /**
    * Only consulted by run for a non-Document root; a Document root sends its own start and end
    * events through startDocument and endDocument.
    */
   private boolean emitStartDocument = true;
   private Node root;
   private DTDHandler dtdHandler;
   private ContentHandler contentHandler;
   private ErrorHandler errorHandler;
   private LexicalHandler lexicalHandler;
   private DeclHandler declHandler;

   /**
    * Creates a new DOM2SAX object that emits all SAX events for root.
    *
    */
   public DOM2SAX(Node root)
   {
      this.root = root;

      // DefaultHandler ignores content and DTD events, but its fatalError rethrows the exception
      // it receives, so with no error handler set, the first handler failure ends the walk.
      DefaultHandler defaultHandler = new DefaultHandler();

      this.dtdHandler = defaultHandler;
      this.contentHandler = defaultHandler;
      this.errorHandler = defaultHandler;
      // Lexical and declaration events go to these preset objects until setLexicalHandler or
      // setDeclHandler replaces them.
      this.lexicalHandler = new MediaSource();
      this.declHandler = new EntityResolverUtil();
   }

   private void declareEntity(
      String name, String publicId, String systemId, String notationName
   )
   {
      try
      {
         // A null notation name marks a parsed external entity, reported to declHandler; with a
         // notation name the entity is unparsed, and SAX reports that through the DTD handler
         // instead.
         if (notationName == null)
         {
            declHandler.externalEntityDecl(name, publicId, systemId);
         }
         else
         {
            dtdHandler.unparsedEntityDecl(
               name, publicId, systemId, notationName
            );
         }
      }
      catch (SAXException e)
      {
         handleError(e);
      }
   }

   private void emitDocumentType(DocumentType dt)
   {
      if (dt == null)
      {
         return;
      }

      try
      {
         String systemId = dt.getSystemId();
         String publicId = dt.getPublicId();
         String internalSubset = dt.getInternalSubset();

         // startDTD is sent only when a system id exists; without one, entity and notation
         // declarations still go out, but with no DTD bracket around them.
         if (systemId != null)
         {
            lexicalHandler.startDTD(dt.getName(), publicId, systemId);
            // With no internal subset, endDTD comes first and the declarations follow outside the
            // startDTD/endDTD pair; with a subset, they are reported inside it.
            if (internalSubset == null)
            {
               lexicalHandler.endDTD();
               emitEntities(dt);
            }
            else
            {
               emitEntities(dt);
               lexicalHandler.endDTD();
            }
         }
         else
         {
// REVISIT: Add support for internalSubset
            emitEntities(dt);
         }
      }
      catch (SAXException e)
      {
         handleError(e);
      }
   }

   private void emitEntities(DocumentType dt)
   {
      try
      {
         NamedNodeMap entities = dt.getEntities();
         int elen = entities.getLength();

         for (int i = 0; i < elen; ++i)
         {
            Entity e = (Entity)entities.item(i);
            String eid = e.getPublicId();
            String esid = e.getSystemId();
            String encodingName = e.getNotationName();

            // An entity with neither a public nor a system id is internal and is reported with its
            // replacement text; otherwise it is external, for example public id null and system id
            // "a.ent" with no notation gives externalEntityDecl.
            if (eid == null && esid == null)
            {
               emitInternalEntity(e);
            }
            else
            {
               declareEntity(e.getNodeName(), eid, esid, encodingName);
            }
         }

         // Notations are reported after all entities, each through notationDecl with public and
         // system ids that may be null.
         NamedNodeMap notations = dt.getNotations();
         int nlen = notations.getLength();

         for (int i = 0; i < nlen; ++i)
         {
            Notation n = (Notation)notations.item(i);

            String nid = n.getPublicId();
            String nsid = n.getSystemId();

            dtdHandler.notationDecl(n.getNodeName(), nid, nsid);
         }
      }
      catch (SAXException e)
      {
         handleError(e);
      }
   }

   private void emitInternalEntity(Entity entity)
   {
      try
      {
         declHandler.internalEntityDecl(
            entity.getNodeName(), XMLUtils.getNodeValue(entity)
         );
      }
      catch (SAXException e)
      {
         handleError(e);
      }
   }

   /**
    * The locator carries this instance's systemId and publicId fields; line and column -1 tell the
    * handler that no position is known.
    */
   private void emitLocator(String systemId, String publicId)
   {
      LocatorImpl locator = new LocatorImpl();

      locator.setSystemId(this.systemId);
      locator.setPublicId(this.publicId);
      locator.setLineNumber(-1);
      locator.setColumnNumber(-1);
      contentHandler.setDocumentLocator(locator);
   }

   /**
    * A locator is set only when at least one id is known, and both callers run this before
    * startDocument because SAX expects setDocumentLocator to come first.
    */
   private void emitLocatorIfAvailable()
   {
      String systemId = this.systemId;
      String publicId = this.publicId;

      if (systemId != null || publicId != null)
      {
         emitLocator(systemId, publicId);
      }
   }

   /**
    * Any other SAXException is wrapped in a SAXParseException with this instance's ids and an
    * unknown line and column, so the error handler always gets a parse exception. If fatalError
    * throws, that exception is wrapped instead: with the default DefaultHandler, a failure in
    * startElement is rethrown by fatalError, and run ends up rethrowing that SAXParseException.
    */
   private void handleError(SAXException e) throws TransformerException
   {
      try
      {
         SAXParseException parseException;

         if (e instanceof SAXParseException)
         {
            parseException = (SAXParseException)e;
         }
         else
         {
            parseException = new SAXParseException(
                  e.getMessage(), publicId, systemId, -1, -1, e
            );
         }

         errorHandler.fatalError(parseException);

         // Processing stops even if the error handler returns normally.

         throw new TransformerException(e);
      }
      catch (SAXException saxe)
      {
         throw new TransformerException(saxe);
      }
   }

   /**
    * Handles checks that fail without a handler exception; the built exception takes the same path
    * as handler failures, and since handleError throws on every path, this call never returns
    * normally.
    */
   private void failParse(String message) throws TransformerException
   {
      SAXParseException e =
         new SAXParseException(message, publicId, systemId, -1, -1);

      handleError(e);
   }

   // NodeVisitor methods (Default ignores node, return true for containers)

   @Override
   public void visitNode(Node n)
   {
      // Ignore node.
   }

   @Override
   public boolean visitAttrNode(Node n)
   {
      return false;
   }

   @Override
   public void visitAttr(Attr a)
   {
      // Ignore attribute.
   }

   @Override
   public boolean visitAttrValue(Attr a)
   {
      return false;
   }

   @Override
   public void visitCDATANode(CDATASection n)
   {
      // Ignore CDATA.
   }

   @Override
   public void visitCommentNode(Comment n)
   {
      // Ignore comment.
   }

   /**
    * Doctype declarations are reported from startDocument through emitDocumentType instead.
    */
   @Override
   public boolean visitDocumentTypeNode(DocumentType n)
   {
      // Default is:  do *NOT* visit document type children.
      return false;
   }

   @Override
   public void visitDocumentType(DocumentType n)
   {
      // Ignore document type.
   }

   @Override
   public boolean visitEntityNode(Entity n)
   {
      return false;
   }

   @Override
   public void visitEntity(Entity n)
   {
      // Ignore entity.
   }

   @Override
   public boolean visitNotation(Notation n)
   {
      return false;
   }

   @Override
   public void visitNotationDecl(Notation n)
   {
   }

   /**
    * Unlike the other visit checks above, this returns true, so a fragment's children are visited
    * and a DocumentFragment root can yield element events.
    */
   @Override
   public boolean visitFragmentNode(DocumentFragment n)
   {
      return true;
   }

   @Override
   public void visitFragment(DocumentFragment n)
   {
      // Ignore document fragment.
   }

   @Override
   public void visitTextNode(Text n)
   {
   }

   @Override
   public void visitProcessingInstruction(ProcessingInstruction n)
   {
      // Ignore processing instruction.
   }

   // Visitor + return value methods.

   @Override
   public void endDocument(Document n)
   {
      try
      {
         contentHandler.endDocument();
      }
      catch (SAXException e)
      {
         handleError(e);
      }
   }

   /**
    * Uses the same node name as startEntityReference, so the lexical handler can pair the two
    * events.
    */
   @Override
   public void endEntityReference(EntityReference n)
   {
      try
      {
         lexicalHandler.endEntity(n.getNodeName());
      }
      catch (SAXException e)
      {
         handleError(e);
      }
   }

   /**
    * Used by run for a non-Document root; endDocument(Document) sends the same event for a
    * Document root.
    */
   public void endDocumentEvent()
   {
      try
      {
         contentHandler.endDocument();
      }
      catch (SAXException e)
      {
         handleError(e);
      }
   }

   /**
    * Target and data are passed unchanged; returning false keeps the traversal out of the node's
    * children.
    */
   @Override
   public boolean processingInstruction(ProcessingInstruction n)
   {
      try
      {
         contentHandler.processingInstruction(n.getTarget(), n.getData());
      }
      catch (SAXException e)
      {
         handleError(e);
      }

      return false;
   }

   /**
    * Replaces the content handler set so far, then walks; failures surface as the SAXException
    * thrown by run.
    */
   public void parse(ContentHandler handler) throws SAXException
   {
      setContentHandler(handler);
      run();
   }

   // ------ API Specific Methods ------
   public void setEmitStartDocument(boolean emitStartDocument)
   {
      this.emitStartDocument = emitStartDocument;
   }

   /**
    * Start of the event stream for a non-Document root: the locator first, then startDocument,
    * with no doctype because there is no Document.
    */
   public void emitStart()
   {
      try
      {
         emitLocatorIfAvailable();
         contentHandler.startDocument();
      }
      catch (SAXException e)
      {
         handleError(e);
      }
   }

   public void setErrorHandler(ErrorHandler errorHandler)
   {
      this.errorHandler = errorHandler;
   }

   public void setDTDHandler(DTDHandler dtdHandler)
   {
      this.dtdHandler = dtdHandler;
   }

   /**
    * The doctype, if present, is reported right after startDocument and before any element, as SAX
    * expects DTD events to come before the root element.
    */
   @Override
   public boolean startDocument(Document doc)
   {
      try
      {
         emitLocatorIfAvailable();
         contentHandler.startDocument();
         emitDocumentType(doc.getDoctype());
      }
      catch (SAXException e)
      {
         handleError(e);
      }

      return true;   // Process document children.
   }

   @Override
   public boolean startElement(Element e)
   {
      try
      {
         String nsUri;        // namespace URI or "".
         String localName;    // local name or "".
         String qName;        // namespace-qualified name or "".
         String attrNsUri;    // attribute nsuri or "".
         String attrLocalName; // attribute local name or "".
         String attrQName;    // attribute namespace-qualified name or "".
         String attrValue;    // attribute value.
         String prefix;       // namespace prefix or "".

         // Pushed before the attributes are scanned, so this element's xmlns declarations land in
         // its own context, which endElement later reads and pops.
         namespaceSupport.pushContext();

         nsUri = e.getNamespaceURI();

         // DOM nodes created without namespaces give a null URI and a null local name; these
         // become "" and the tag name, so the handler always gets non-null strings.
         if (nsUri == null)
         {
            nsUri = "";
         }

         localName = e.getLocalName();
         qName = e.getTagName();    // qName always = getTagName()

         if (localName == null)
         {
            localName = qName;
         }

         NamedNodeMap attrs = e.getAttributes();
         AttributesImpl atts = new AttributesImpl();
         int alen = attrs.getLength();

         for (int i = 0; i < alen; ++i)
         {
            Attr a = (Attr)attrs.item(i);       // Guaranteed to be an Attr

            attrNsUri = a.getNamespaceURI();

            if (attrNsUri == null)
            {
               attrNsUri = "";
            }

            attrLocalName = a.getLocalName();
            attrQName = a.getName();

            if (attrLocalName == null)
            {
               attrLocalName = attrQName;
            }

            attrValue = a.getValue();

            // Namespace declarations become prefix mappings, not attributes: xmlns:a="urn:x" has
            // its colon at index 5, which gives prefix "a" and startPrefixMapping("a", "urn:x")
            // before startElement. An attribute named just xmlns fails this test and is passed on
            // as an ordinary attribute.
            if (attrQName.startsWith("xmlns:"))
            {
               int colon = attrQName.indexOf(':');

               if (colon == -1)
               {
                  prefix = "";
               }
               else
               {
                  prefix = attrQName.substring(colon + 1);
               }

               // NamespaceSupport refuses the reserved prefixes xml and xmlns; such a declaration
               // ends the walk through failParse and handleError.
               if (!namespaceSupport.declarePrefix(prefix, attrValue))
               {
                  failParse("bad prefix = " + prefix);
               }
               else
               {
                  contentHandler.startPrefixMapping(prefix, attrValue);
               }
            }
            else
            {
               // No declared attribute type is looked up, so every attribute is reported as CDATA.
               atts.addAttribute(
                  attrNsUri, attrLocalName, attrQName, "CDATA", attrValue
               );
            }
         }

         // Sent after all of this element's prefix mappings, which is the order SAX requires.
         contentHandler.startElement(nsUri, localName, qName, atts);

         // REVISIT:  Should end prefix mappings where they occur...

      }
      catch (SAXException handledError)
      {
         handleError(handledError);
      }

      return true;   // Default for all elements...
   }

   @Override
   public boolean startCDATA(CDATASection n)
   {
      try
      {
         // The whole section goes out as one characters call between startCDATA and endCDATA, so
         // only a lexical handler can tell it apart from plain text; an empty section gives a
         // zero-length call.
         lexicalHandler.startCDATA();

         String nodeValue = n.getData();

         contentHandler.characters(nodeValue.toCharArray(), 0, nodeValue.length());
         lexicalHandler.endCDATA();
      }

      catch (SAXException handledError)
      {
         handleError(handledError);
      }

      return false;   // Do not traverse children.
   }

   public void setLexicalHandler(LexicalHandler lexicalHandler)
   {
      this.lexicalHandler = lexicalHandler;
   }

   /**
    * With emitStartDocument false and a non-Document root, neither startDocument nor endDocument
    * is sent; only the traversal's own events go out.
    */
   public void run() throws SAXException
   {
      try
      {
         // A document root emits its own start and end events while visited.
         if (!(root instanceof Document) && emitStartDocument)
         {
            emitStart();
            DomTraversal.visitNodeDepthFirst(root, this);
            endDocumentEvent();
         }
         else
         {
            DomTraversal.visitNodeDepthFirst(root, this);
         }
      }

      catch (TransformerException wrapped)
      {
         // Failures from handleError arrive here wrapped. A wrapped SAXException, including a
         // SAXParseException, is rethrown unchanged; anything else, or no wrapped exception at
         // all, becomes a new SAXException that carries only the wrapper's message.
         Exception original = wrapped.getException();

         if (original == null)
         {
            throw new SAXException(wrapped.getMessage());
         }
         else if (original instanceof SAXException)
         {
            throw (SAXException)original;
         }
         else
         {
            throw new SAXException(wrapped.getMessage());
         }
      }
   }

   @Override
   public boolean visitText(Text n)
   {
      try
      {
         String nodeValue = n.getData();

         // All of the node's text goes out in one characters call covering the whole array, even
         // when it is empty.
         contentHandler.characters(nodeValue.toCharArray(), 0, nodeValue.length());
      }

      catch (SAXException handledError)
      {
         handleError(handledError);
      }

      return false;   // Default implementation: do not traverse children.
   }

   @Override
   public boolean visitComment(Comment n)
   {
      try
      {
         String nodeValue = n.getData();

         // Comments go only to the lexical handler; the content handler never sees them.
         lexicalHandler.comment(nodeValue.toCharArray(), 0, nodeValue.length());
      }

      catch (SAXException handledError)
      {
         handleError(handledError);
      }

      return false;
   }

   @Override
   public boolean startEntityReference(EntityReference entityRef)
   {
      try
      {
         lexicalHandler.startEntity(entityRef.getNodeName());
      }

      catch (SAXException handledError)
      {
         handleError(handledError);
      }

      // Returning true lets the expanded children be visited, so their events come between
      // startEntity and the endEntity sent from endEntityReference.
      return true;    // Default implementation: continue expansion.
   }

   public void setContentHandler(ContentHandler contentHandler)
   {
      this.contentHandler = contentHandler;
   }

   public void setDeclHandler(DeclHandler declHandler)
   {
      this.declHandler = declHandler;
   }

   @Override
   public void endElement(Element n)
   {
      try
      {
         String nsUri;        // namespace URI or "".
         String localName;    // local name or "".
         String qName;        // namespace-qualified name or "".

         nsUri = n.getNamespaceURI();

         if (nsUri == null)
         {
            nsUri = "";
         }

         localName = n.getLocalName();
         qName = n.getTagName();          // qName always = getTagName()

         if (localName == null)
         {
            localName = qName;
         }

         // endElement goes out first, then an endPrefixMapping for each prefix this element
         // declared; the prefixes must be read before popContext discards them.
         contentHandler.endElement(nsUri, localName, qName);

         Enumeration<?> declared = namespaceSupport.getDeclaredPrefixes();

         while (declared.hasMoreElements())
         {
            contentHandler.endPrefixMapping((String)declared.nextElement());
         }

         // Balances the pushContext in startElement; an unpaired call would leave the namespace
         // stack out of step with the tree.
         namespaceSupport.popContext();
      }
      catch (SAXException e)
      {
         handleError(e);
      }
   }

}
