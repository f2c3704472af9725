/*
 * Parses an XML request whose root is InputData. Each InputParms/InputParm element is stored as a
 * name-to-text entry, and every other child element of InputData is passed to processNode, which
 * subclasses override. After readXml has run, the typed getters read the stored entries; string
 * lists use the same name-Size plus name-1..name-N layout that XmlOutputData writes.
 */
package com.lanvebex.catjplmsopserver.soprequesthandlers;

import java.util.HashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public abstract class XmlInputData{
    
    /**
     * Maps parameter name to text value; a repeated name keeps the last value read.
     */
    private HashMap _parms = new HashMap();
    
    public XmlInputData(){
    }
    

    /**
     * Reads an XML string into this InputData object.
     * 
     * @param  in  XML text to read.
     * @return     true if the XML was read, false on error.
     */
    public boolean readXml(String in){

        try{
            Document doc = XmlUtils.readXml(in);
            // Iterates the document's top-level nodes. A root element with any other tag is
            // ignored and the call still returns true, so false means only that parsing or
            // processing threw.
            NodeList nodes = doc.getChildNodes();
            
            int num = nodes.getLength();
            for(int i = 0; i < num; i++){
                Node node = nodes.item(i);
                if(node instanceof Element){
                    Element elem = (Element) node;
                    String tag = elem.getTagName();
                    
                    if(tag.equals("InputData"))
                        processInputData(elem);
                }
            }
            
            return true;
        }catch(Exception e){
            e.printStackTrace();
            return false;
        }
    }
    
    
    private void processInputData(Element elem){
 
        NodeList nodes = elem.getChildNodes();
        
        int num = nodes.getLength();
        for(int i = 0; i < num; i++){
            Node node = nodes.item(i);
            // The instanceof test skips whitespace text and comment nodes between elements.
            if(node instanceof Element){
                Element subElem = (Element) node;
                String tag = subElem.getTagName();
                
                if(tag != null){
                    if(tag.equals("InputParms")){
                        processInputParms(subElem);
                    }else{
                        processNode(tag,subElem);
                    }
                }
            }
        }
    }
    
    private void processInputParms(Element parmsElem){
        
        NodeList nodes = parmsElem.getChildNodes();
        
        int num = nodes.getLength();
        for(int i = 0; i < num; i++){
            Node node = nodes.item(i);
            if(node instanceof Element){
                Element subElem = (Element) node;
                String tag = subElem.getTagName();
                
                if(tag != null){
                    if(tag.equals("InputParm")){
                        String name = subElem.getAttribute("Name");
                        // Only the first child's value is kept. An InputParm with no content is
                        // logged and not stored, and a first child that is an element gives a null
                        // value and is likewise skipped.
                        Node valNode = subElem.getFirstChild();
                        if(valNode == null){
                            System.err.println("ERROR! Failed to get first child node for InputParm "+name);
                        }else{
                            String value = valNode.getNodeValue();
                            if(value == null){
                                System.err.println("ERROR! Failed to get node value for InputParm "+name);
                            }else{
                                _parms.put(name,value);
                            }
                        }
                    }else{
                        System.err.println("ERROR! Unexpected node: "+tag);
                    }
                }
            }
        }
    }
    
    /**
     * Default hook for any child of InputData other than InputParms; it only logs, so the content
     * of such children is lost unless a subclass overrides this.
     */
    protected void processNode(String tag, Element elem){
        // Root XML element at this point has been parsed -- you need to parse the sub-elements of that node.
        // It is your job to implement parsing sub nodes here.
        System.err.println("ERROR! You have to implement the \"processNode\" method for tag: "+tag);
    }
    

    public String getStringValue(String name){
        
        if(name == null)
            return null;
        
        Object val = _parms.get(name);
        if(val instanceof String)
            return (String) val;
        else
            return null;
    }
    
    
    public Integer getIntegerValue(String name){
        
        String val = (String) _parms.get(name);
        if(val == null)
            return null;
        
        try{
            // Example: a stored "42" yields 42, while "4x" or " 42" throw inside parseInt and
            // return null after a stack trace.
            int ival = Integer.parseInt(val);
            return new Integer(ival);
        }catch(Exception e){
            e.printStackTrace();
            return null;
        }
    }
    
    
    public String[] getStringListValue(String name){
        
        if(name == null)
            return null;
        
        // Example: Files-Size="2", Files-1="a" and Files-2="b" give {"a","b"}; a missing item
        // leaves null at that index.
        Integer sz = getIntegerValue(name+"-Size");
        if(sz == null)
            return null;
        
        int size = sz.intValue();
        // A valid size can never exceed the number of stored entries, so this bound rejects
        // negative or oversized counts before allocating the array.
        if(size < 0 || size > _parms.size())
            return null;
        String[] vals = new String[size];
        for(int i = 0; i < size; i++){
            vals[i] = getStringValue(name+"-"+(i+1));
        }
        return vals;
    }
    
}
