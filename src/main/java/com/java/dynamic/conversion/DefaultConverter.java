/*
 * Joins array elements with the split separator and splits text back on it, which String.split
 * reads as a regex.
 */
package com.java.dynamic.conversion;

public class DefaultConverter implements Converter{
	
	private String split;

	public String getSplit() {
		return split;
	}

	public void setSplit(String split) {
		this.split = split;
	}

	public String ObjectToString(Object object) {
		
		if(object==null||!object.getClass().isArray()) return null;
		Object[] objects = (Object[]) object;
		String str ="";
		for(int i=0;i<objects.length;i++){
			Object obj = objects[i];
			if(obj!=null){
			String objStr = obj.toString();
			str+=objStr;
		    }
			// The separator goes only between elements, and a null element leaves an empty slot:
			// {"a",null,"b"} with "," gives "a,,b".
			if(i<objects.length-1){
			  str+=split;}
		}
		return str;
	}

	
	public Object StringToObject(String string) {
		
		if(string!=null){
			return string.split(split);
		}
		
		return null;
	}

}
