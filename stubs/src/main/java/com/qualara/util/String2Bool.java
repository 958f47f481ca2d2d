// Stand-in for the platform's common string-to-boolean parser.
package com.qualara.util;

public final class String2Bool
{
    private String2Bool()
    {
    }

    /** true/yes/on/y/t or a non-zero number gives true, false/no/off/n/f gives false; anything else throws. */
    public static boolean parse(String value)
    {
        String v = value.trim().toLowerCase();
        if (v.equals("true") || v.equals("yes") || v.equals("on") || v.equals("y") || v.equals("t"))
            return true;
        if (v.equals("false") || v.equals("no") || v.equals("off") || v.equals("n") || v.equals("f"))
            return false;
        return int2bool(Integer.parseInt(v));
    }

    public static boolean int2bool(int value)
    {
        return value != 0;
    }
}
