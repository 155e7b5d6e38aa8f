/*
 * Turns an XML string into a list of Contacts, one per user element under the root, in document
 * order. Three children are read unconditionally. The department, phones, mailbox and department
 * pinyin are set only when they are present and not the literal text "null"; skipped fields keep
 * the Contact defaults.
 */
package com.belsario.contact.business.contact.parser;

import com.belsario.contact.business.contact.model.Contact;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

/**
 * 联系人列表解析类
 * 
 */
public class UserListParser {

	/**
	 * 把xml字符串转为联系人集合
	 */
	public static List<Contact> parseUserList(String xmlStr) throws DocumentException{
		// With no user elements, the returned list is empty, not null.
		List<Contact> list = new ArrayList<Contact>();
		SAXReader reader = new SAXReader();
		try {
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (SAXException e) {
			e.printStackTrace();
		}
		ByteArrayInputStream inputStream = new ByteArrayInputStream(xmlStr.getBytes()); 
		Document document = reader.read(inputStream);
		
		//获取根节点
		Element root = document.getRootElement();
		
		//遍历根节点的节点（user）
		for (Iterator<?> i = root.elementIterator("user"); i.hasNext();) {
			Contact contact = new Contact();
			Element itemElement =(Element)i.next();
			// yhm, xm and pybs must exist in every user element: if one is missing, elementText
			// returns null and the toString call throws NullPointerException, which ends the whole
			// parse with no partial list.
			String userId = itemElement.elementText("yhm").toString();
			String name = itemElement.elementText("xm").toString();
			String namePinyin = itemElement.elementText("pybs").toString();
			
			// Unlike the fields below, dh is not checked for the text "null", so that string is
			// stored as the short number.
			if(itemElement.elementText("dh") != null){
				String shortNumber = itemElement.elementText("dh").toString();
				contact.setShortNumber(shortNumber);
			}
			if(itemElement.elementText("sybm") != null && !"null".equals(itemElement.elementText("sybm"))){
				String department = itemElement.elementText("sybm").toString();
				contact.setDepartment(department);
			}
			//其他电话
			if(itemElement.elementText("othertel") != null && !"null".equals(itemElement.elementText("othertel"))){
				String otherTel = itemElement.elementText("othertel").toString();
				contact.setOtherTel(otherTel);
			}
			//家里电话
			if(itemElement.elementText("housetel") != null && !"null".equals(itemElement.elementText("housetel"))){
				String houseTel = itemElement.elementText("housetel").toString();
				contact.setHouseTel(houseTel);
			}
			//移动电话
			if(itemElement.elementText("mobiletel") != null && !"null".equals(itemElement.elementText("mobiletel"))){
				String mobile = itemElement.elementText("mobiletel").toString();
				// Splitting on slashes turns "1111/2222" into two numbers; a value with no slash
				// gives one.
				contact.setMobileNumbers(mobile.toString().split("/"));
			}
			//邮箱
			if(itemElement.elementText("mailbox") != null && !"null".equals(itemElement.elementText("mailbox"))){
				String mailbox = itemElement.elementText("mailbox").toString();
				contact.setMailbox(mailbox);
			}
			contact.setUserId(userId);
			contact.setName(name);
			contact.setNamePinyin(namePinyin);
			if(itemElement.elementText("bmpy") != null){
				String departmentPinyin = itemElement.elementText("bmpy").toString();
				if(!"null".equals(departmentPinyin)){
					contact.setDepartmentPinyin(departmentPinyin);
				}
			}
			list.add(contact);
		}
		return list;
	}
	
}
