/*
 * Builds an XML reply with root OutputData and a lazily created OutputParms child holding one
 * OutputParm element per name, with the value as text. setParameter looks up or appends the named
 * element and sets its text; writeXml hands the finished document to XmlUtils for serialisation.
 */
package com.lanvebex.catjplmsopserver.soprequesthandlers;

import java.io.OutputStream;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public abstract class XmlOutputData{
    
    protected Document _document = XmlUtils.newDocument();
    protected Element  _rootNode = _document.createElement("OutputData");
    protected Element  _parmsNode;
    

    public XmlOutputData(){
        _document.appendChild(_rootNode);
    }

    
    /**
     * Searches the existing OutputParm elements one by one, so setting a name again overwrites its
     * text instead of adding a duplicate.
     */
    private Element getParmNode(String name) {
        
        
        if (_parmsNode == null){
            _parmsNode = _document.createElement("OutputParms");
            _rootNode.appendChild(_parmsNode);
        }
        
        NodeList nodes = _parmsNode.getChildNodes();
        int num = nodes.getLength();
        for(int i = 0; i < num; i++){
            Node node = nodes.item(i);
            if(node instanceof Element){
                Element elem = (Element) node;
                String tag = elem.getTagName();
                if(tag.equals("OutputParm")){
                    String attName = elem.getAttribute("Name");
                    if(name.equals(attName))
                        return elem;
                }else{
                    System.err.println("ERROR! Unexpected node: "+tag);
                }
            }
        }
        
        Element parmNode = _document.createElement("OutputParm");
        _parmsNode.appendChild(parmNode);
        parmNode.setAttribute("Name",name);
        return parmNode;
    }

    
    public void setParameter(String name,String value) {
        Element parmNode = getParmNode(name);
        
        // Reuses the existing text node when present, so repeated calls keep a single text child.
        if(parmNode.hasChildNodes()){
            parmNode.getFirstChild().setNodeValue(value);
        }else{
            parmNode.appendChild(_document.createTextNode(value));
        }
    }
    
    
    public void setParameter(String name,int value) {
        setParameter(name,String.valueOf(value));
    }
    
    public void setParameter(String name,String[] value) {
        
        // A null array throws NullPointerException here. Writing a shorter list over a longer one
        // updates name-Size but leaves the old higher-numbered entries in the document.
        int size = value.length;
        setParameter(name+"-Size",size);
        
        for(int i = 0; i < size; i++){
            setParameter(name+"-"+(i+1),value[i]);
        }
    }
    

    public boolean writeXml(OutputStream out){
        
        try{
            // Returns false both when XmlUtils reports failure and when it throws.
            return XmlUtils.writeXml(_document,out);
        }catch(Exception e){
            e.printStackTrace();
            return false;
        }
    }
    
}
