/*
 * Turns an XML string into a single Contact by reading the child elements of each address element
 * under the root. External entity loading is turned off before reading, missing children become
 * empty strings, and the mobile text is split on slashes into the phone list. Malformed XML
 * reaches the caller as a DocumentException.
 */
package com.belsario.contact.business.contact.parser;

import com.belsario.contact.business.contact.model.Contact;

import java.io.ByteArrayInputStream;
import java.util.Iterator;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

public class AddressParser {
	
	
	public static Contact parseAddress(String xmlStr) throws DocumentException{
		SAXReader reader = new SAXReader();
		try {
			// If the reader rejects either feature, the error is only printed, and parsing goes on
			// with the reader's defaults.
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (SAXException e) {
			e.printStackTrace();
		}
		ByteArrayInputStream inputStream = new ByteArrayInputStream(xmlStr.getBytes()); 
		Document document = reader.read(inputStream);
		
		//获取根节点
		Element root = document.getRootElement();
		
		// One Contact is shared across the loop, so when there are several address elements each
		// overwrites the previous values and the last one wins; when there are none, the contact
		// keeps its constructor defaults.
		Contact contact = new Contact();
		
		//遍历根节点的节点（address）
		for (Iterator<?> i = root.elementIterator("address"); i.hasNext();) {
			Element itemElement =(Element)i.next();
			String userId = itemElement.elementText("yhm");
			if(userId == null){
				userId = "";
			}
			contact.setUserId(userId.toString());
			
			String name = itemElement.elementText("xm");
			if(name == null){
				name = "";
			}
			contact.setName(name.toString());
			
			String mobile = itemElement.elementText("mobiletel");
			if(mobile == null){
				mobile = "";
			}
			// For example "1111/2222" gives ["1111", "2222"], and an empty value gives a
			// one-element array holding "".
			contact.setMobileNumbers(mobile.toString().split("/"));
			
			String shortNum = itemElement.elementText("cornet");
			if(shortNum == null){
				shortNum = "";
			}
			contact.setShortNumber(shortNum.toString());
			
			String unitTel = itemElement.elementText("unittel");
			if(unitTel == null){
				unitTel = "";
			}
			contact.setUnitTel(unitTel.toString());
			
			String department = itemElement.elementText("depname");
			if(department == null){
				department = "";
			}
			contact.setDepartment(department.toString());
			
			String unitAddress = itemElement.elementText("unitaddress");
			if(unitAddress == null){
				unitAddress = "";
			}
			contact.setUnitAddress(unitAddress.toString());
			
			String otherTel = itemElement.elementText("othertel");
			if(otherTel == null){
				otherTel = "";
			}
			contact.setOtherTel(otherTel.toString());
			
			String houseTel = itemElement.elementText("housetel");
			if(houseTel == null){
				houseTel = "";
			}
			contact.setHouseTel(houseTel.toString());
			
			String mailbox = itemElement.elementText("mailbox");
			if(mailbox == null){
				mailbox = "";
			}
			contact.setMailbox(mailbox.toString());
			
			String unitTelExt = itemElement.elementText("unittel__fj");
			if(unitTelExt == null){
				unitTelExt = "";
			}
			contact.setUnitTelExt(unitTelExt.toString());
		}
		
		
		return contact;
	}
	
}
