package com.galdanex.a04.tools;

import java.util.Vector;

/**
 * 公共工具
 */
public class PublicTools {

	/**
	 * 分割字符串 on a literal separator; empty pieces are kept, so "1||2" on "|" gives "1", "" and
	 * "2".
	 */
	public static String[] splitString(String sText, String sSeparator) {
		Vector<String> tmp_vPieces = new Vector<String>();
		int tmp_nStart = 0;
		int tmp_nAt;
		while ((tmp_nAt = sText.indexOf(sSeparator, tmp_nStart)) >= 0) {
			tmp_vPieces.add(sText.substring(tmp_nStart, tmp_nAt));
			tmp_nStart = tmp_nAt + sSeparator.length();
		}
		tmp_vPieces.add(sText.substring(tmp_nStart));
		return tmp_vPieces.toArray(new String[tmp_vPieces.size()]);
	}
}
