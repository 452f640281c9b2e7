// Stand-in for the card-reader vendor's CommParamLoader: reads link settings from an XML file,
// <commparams type="audio"><param name=".." value=".."/>...</commparams>, from the file system
// or from a class-path resource; null when there is none or it doesn't parse.
package com.landicorp.robert.comm.setting;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

public class CommParamLoader<T> {

    private final String type;

    public CommParamLoader(String type) {
        this.type = type;
    }

    public T LoadFromFileSystem(String path) {
        try {
            if (!new File(path).isFile()) {
                return null;
            }
            return load(new FileInputStream(path));
        } catch (Exception e) {
            return null;
        }
    }

    public T LoadFromResource(String resourcePath) {
        try {
            InputStream in = CommParamLoader.class.getClassLoader().getResourceAsStream(resourcePath);
            return in == null ? null : load(in);
        } catch (Exception e) {
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    private T load(InputStream in) throws Exception {
        try {
            Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
            if (!"audio".equals(type) || !type.equals(root.getAttribute("type"))) {
                return null;
            }
            AudioCommParam param = new AudioCommParam();
            NodeList list = root.getElementsByTagName("param");
            for (int i = 0; i < list.getLength(); i++) {
                Element e = (Element) list.item(i);
                param.values.put(e.getAttribute("name"), e.getAttribute("value"));
            }
            return (T) param;
        } finally {
            in.close();
        }
    }
}
