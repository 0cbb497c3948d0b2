/*
 * Encrypts and decrypts text with AES in CBC mode under one fixed key, derived again on each call,
 * so a value encoded by one run decodes in any other. codificar puts a fresh random 16-byte vector
 * in front of the ciphertext and Base64-encodes the two together. decodificar decodes the Base64
 * and splits the bytes at offset 16 to get back the vector and the ciphertext.
 */
package CryptoAES;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Codifica y decodifica las claves de las cuentas de correo con AES. El texto codificado es Base64
 * del vector inicial seguido del texto cifrado.
 */
public class CriptoAES {

    private static final String ALGORITMO = "AES/CBC/PKCS5Padding";
    private static final String FRASE_CLAVE = "syvalin-claves-de-correo";

    /**
     * The key is the first 16 bytes of the SHA-256 digest of the phrase, giving AES-128. Changing
     * the phrase or the slice length leaves every stored value undecodable.
     */
    private static SecretKeySpec obtenerLlave() throws Exception {
        byte[] resumen = MessageDigest.getInstance("SHA-256").digest(FRASE_CLAVE.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(Arrays.copyOf(resumen, 16), "AES");
    }

    public static String codificar(String texto) throws Exception {
        byte[] vector = new byte[16];
        // A new random vector per call means encoding the same text twice gives different output,
        // so results can only be compared by decoding them.
        new SecureRandom().nextBytes(vector);
        Cipher cifrador = Cipher.getInstance(ALGORITMO);
        cifrador.init(Cipher.ENCRYPT_MODE, obtenerLlave(), new IvParameterSpec(vector));
        byte[] cifrado = cifrador.doFinal(texto.getBytes(StandardCharsets.UTF_8));
        // copyOf widens the vector array to the full length and arraycopy fills the tail. For
        // "secreto" (7 bytes, padded to one 16-byte block) the output is 32 bytes, which is 44
        // Base64 characters.
        byte[] salida = Arrays.copyOf(vector, vector.length + cifrado.length);
        System.arraycopy(cifrado, 0, salida, vector.length, cifrado.length);
        return Base64.getEncoder().encodeToString(salida);
    }

    public static String decodificar(String texto) throws Exception {
        byte[] entrada = Base64.getDecoder().decode(texto);
        Cipher cifrador = Cipher.getInstance(ALGORITMO);
        // Input shorter than 16 bytes, or not valid Base64, throws. A changed key or damaged data
        // normally fails in doFinal with a padding error.
        cifrador.init(Cipher.DECRYPT_MODE, obtenerLlave(), new IvParameterSpec(entrada, 0, 16));
        return new String(cifrador.doFinal(entrada, 16, entrada.length - 16), StandardCharsets.UTF_8);
    }
}
