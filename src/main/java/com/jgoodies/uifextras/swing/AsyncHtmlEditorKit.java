package com.jgoodies.uifextras.swing;

import javax.swing.text.Document;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;

/**
 * HTML editor kit whose documents have their asynchronous load
 * priority set to -1, so that they are loaded synchronously.
 */
final class AsyncHtmlEditorKit extends HTMLEditorKit {

	/* (non-Javadoc)
	 * @see javax.swing.text.html.HTMLEditorKit#createDefaultDocument()
	 */
	public Document createDefaultDocument() 
	{
	HTMLDocument doc = (HTMLDocument)super.createDefaultDocument();
	doc.setAsynchronousLoadPriority(-1);
	return doc;
	}
}
