package spcm.playingcardphotoframes;

/**
 * The key of Act_Share.decryptString: the maker's hidden value, left empty.
 */
public class CryptoKeys {
    public static String desKey = "";
}
