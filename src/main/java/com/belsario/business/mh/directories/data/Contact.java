/*
 * A directory person, either read from the device or parsed from the school service, with public
 * fields set directly.
 */
package com.belsario.business.mh.directories.data;

/**
 * 联系人: 手机通讯录中的(contactId, photoId)或学校通讯录中的(userId); department 为逗号分隔的部门路径
 */
public class Contact {
	public int contactId = -1;
	public String userId;
	public String name;
	public Long photoId;
	public String phone;
	public String department;
	public String email;
	public String indexLetter;

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Contact)) {
			return false;
		}
		Contact other = (Contact) o;
		// Two contacts are equal when their names and phones match, whatever their ids. hashCode
		// uses the name only, so equal contacts hash alike.
		return String.valueOf(name).equals(other.name) && String.valueOf(phone).equals(String.valueOf(other.phone));
	}

	@Override
	public int hashCode() {
		return String.valueOf(name).hashCode();
	}
}
