package app.db.cursor;

public class StringDecoder {

    // XORs each char of the encoded string with the keys in turn.
    public static String decode(String encoded, char... keys) {
        // An empty key list throws ArithmeticException unless encoded is empty.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            chars[i] ^= keys[i % keys.length];
        }
        return new String(chars);
    }

    public static String decodeShort(String encoded, char first, char second) {
        return StringDecoder.decode(encoded, first, second);
    }
}
