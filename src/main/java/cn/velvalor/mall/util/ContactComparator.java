/*
 * Orders strings by their first character, upper-cased, putting initials A to Z before every other
 * initial; characters after the first are never compared.
 */
package cn.velvalor.mall.util;

import java.util.Comparator;

public class ContactComparator implements Comparator<String> {

    @Override
    public int compare(String lhs, String rhs) {
        int rs = 0;

        // A one-character string's hashCode equals its char code, so "b" gives 66 and "#" gives
        // 35, and "b" sorts before "#".
        int lhsC = ("" + lhs.charAt(0)).toUpperCase().hashCode();
        int rhsC = ("" + rhs.charAt(0)).toUpperCase().hashCode();

        boolean lhsFlag = (lhsC < "A".hashCode() || lhsC > "Z".hashCode());
        boolean rhsFlag = (rhsC < "A".hashCode() || rhsC > "Z".hashCode());
        if (lhsFlag && !rhsFlag) {
            rs = 1;
        } else if (!lhsFlag && rhsFlag) {
            rs = -1;
        } else {
            rs = lhsC - rhsC;
        }
        return rs;
    }

}
