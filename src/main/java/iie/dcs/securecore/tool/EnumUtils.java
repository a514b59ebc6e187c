/*
 * Looks up an enum constant by number: it reads each constant's declared field named value by
 * reflection, in declaration order, and returns the first whose value equals val, or the given
 * default when none does or the field is missing.
 */
package iie.dcs.securecore.tool;

import java.lang.reflect.Field;

public class EnumUtils {
    public static <T extends Enum<T>> T getEnum(Class<T> enumType, long val) {
        // Passes a null default, so a miss returns null.
        return getEnum(enumType,val,null);
    }

    public static <T extends Enum<T>> T getEnum(Class<T> enumType, long val, T defaultT) {
        T ret = defaultT;

        try{
            T[] myEnums = enumType.getEnumConstants();
            Field valueField = enumType.getDeclaredField("value");
            if (myEnums !=null && myEnums.length>0){
                for(T t :myEnums){
                    try {
                        // getLong widens byte, short, int and char values; a field that is not
                        // numeric or can't be accessed from here throws, which is only printed, so
                        // that constant is skipped.
                        if (val == valueField.getLong(t)){
                            ret = t;
                            break;
                        }
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
            }
        }catch (NoSuchFieldException e){
            e.printStackTrace();
        }catch (NullPointerException e){
            e.printStackTrace();
        }

        return ret;
    }
}
