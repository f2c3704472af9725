/*
 * Wraps the JAXP parser and transformer so that handlers can turn strings into DOM documents and
 * write DOM documents back as XML on a stream.
 */
package com.lanvebex.catjplmsopserver.soprequesthandlers;

import java.io.OutputStream;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

public class XmlUtils{

    private static DocumentBuilder newBuilder() throws ParserConfigurationException{
        return DocumentBuilderFactory.newInstance().newDocumentBuilder();
    }


    /**
     * Parses an XML string; throws on malformed XML.
     */
    public static Document readXml(String in) throws Exception{
        // Reading from a StringReader means the text is already decoded, so an encoding named in
        // the XML declaration plays no part in decoding.
        return newBuilder().parse(new InputSource(new StringReader(in)));
    }


    /**
     * An empty document, for XmlOutputData to build its OutputData on.
     */
    public static Document newDocument(){
        try{
            return newBuilder().newDocument();
        }catch(ParserConfigurationException e){
            // The checked configuration error is rethrown unchecked, so callers need no throws
            // clause.
            throw new RuntimeException(e);
        }
    }


    public static boolean writeXml(Document doc, OutputStream out) throws Exception{
        Transformer transformer = TransformerFactory.newInstance().newTransformer();
        transformer.transform(new DOMSource(doc), new StreamResult(out));
        // The stream is flushed but not closed, which leaves closing it to the caller; the result
        // is true whenever nothing is thrown.
        out.flush();
        return true;
    }

}
