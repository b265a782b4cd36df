/*
 * Keeps regular expressions as string constants for checking form input such as phone numbers,
 * account numbers and TV subscriber ids. Each pattern is anchored with ^ and $, so the whole input
 * must match, not just part of it.
 */
package com.nornerix.microbanking.utilities;

/**
 * Pattern Class Holds static regex expressions to be used for Form Validation in fragments and activities
 */
public class Patterns {


    /**
     * The phone patterns here all require ten characters that begin with 9; for HELLO, 9631234567
     * matches as 963 followed by seven digits.
     */
    public static final String CDMA = "^[9]([7][4|5])[0-9]{7}$";
    public static String NCELL = "^[9][8][0|1|2][0-9]{7}$";
    public static String ntcpostpaid = "^[9][8|7][5][0-9]{7}$";
    public static String ntcprepaid = "^[9]([8][4|6]|[7][4])[0-9]{7}$";
    public static String SMARTCELL = "^[9]([6][0|1]|[8][8])[0-9]{7}$";
    public static String UTL = "^[9][7][2][0-9]{7}$";
    public static String HELLO = "^[9][6][3][0-9]{7}$";
    public static String MOBILE = "^[9]([8|6][0|1]|[8|7][2|4|5]|[8][6|8])[0-9]{7}$";
    public static String ADSl = "";
    /**
     * A zero followed by exactly eight digits, nine characters in all.
     */
    public static String NTLANDLINE = "^[0]([0-9]{8})$";
    public static String LANDLINE = "";
    public static String NTFFTH = "^[0][1|2][3|4][4][0-9]{5}$";
    /**
     * A 1, then a 0, then seven digits, nine characters in all.
     */
    public static String NTWIMAX = "^[1][0][0-9]{7}$";


    //Patterns for Dish Home and other TV bills payment
    public static String SPECIALCHARACTER = "#?!@$%^&*-_+/=,.'";
    /**
     * Exactly eleven ASCII letters or digits, with no spaces or symbols.
     */
    public static String DISHHOMECHIPID = "^[a-zA-Z0-9]{11}$";
    /**
     * These two patterns require eleven digits, the first starting with 025 and the second with
     * 719.
     */
    public static String DISHHOMECASID = "^[0][2][5][0-9]{8}$";
    public static String DISHHOMEACCOUNTID = "^[7][1][9][0-9]{8}$";
    /**
     * Eleven digits that start with 00; the next pattern needs ten digits starting 1000, and
     * MEROTV ten digits starting with 5.
     */
    public static String SIMTVCASID="^[0][0][0-9]{9}$";
    public static String SIMTVCUSTOMERID="^[1][0][0][0][0-9]{6}$";
    public static String MEROTV="^[5][0-9]{9}$";


}
