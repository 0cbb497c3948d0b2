/*
 * Runs the program's codificarClave and decodificarClave actions in a child JVM and checks the
 * status and mensaje fields of the JSON they print. The encoded value is checked by decoding it,
 * because each encoding uses a fresh random vector.
 */
package syvalin;

import static org.junit.jupiter.api.Assertions.assertEquals;

import CryptoAES.CriptoAES;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.junit.jupiter.api.Test;

class ClaveTest {

    /**
     * The JSON is read from the last line of output, so log lines printed before it are ignored.
     */
    private static JSONObject lineaJson(String salida) throws Exception {
        String[] lineas = salida.trim().split("\n");
        return (JSONObject) new JSONParser().parse(lineas[lineas.length - 1]);
    }

    @Test
    void codificarClavePrintsTheEncodedKey() throws Exception {
        try (BaseDePrueba base = new BaseDePrueba()) {
            // The fourth argument is the text to encode, and it comes back in mensaje.
            JSONObject json = lineaJson(base.ejecutar("codificarClave", "x", "x", "x", "secreto", "0"));

            assertEquals("OK", json.get("status"));
            assertEquals("secreto", CriptoAES.decodificar((String) json.get("mensaje")));
        }
    }

    @Test
    void decodificarClavePrintsTheStoredPasswordOfTheMailAccount() throws Exception {
        try (BaseDePrueba base = new BaseDePrueba()) {
            String codificada = lineaJson(base.ejecutar("codificarClave", "x", "x", "x", "secreto", "0")).get("mensaje").toString();
            // Row 8 points to row 7 through REF_SERVICIO_PROD_CARACT_ID and holds the encoded
            // value. decodificarClave then gets 7 as its last argument and must print that row's
            // decoded value.
            BaseDePrueba.sql(base.comercial,
                    "INSERT INTO INFO_SERVICIO_PROD_CARACT (ID_SERVICIO_PROD_CARACT, SERVICIO_ID, VALOR, ESTADO, REF_SERVICIO_PROD_CARACT_ID)"
                    + " VALUES (8, 1, '" + codificada + "', 'Activo', 7)");

            JSONObject json = lineaJson(base.ejecutar("decodificarClave", "x", "x", "x", "x", "7"));

            assertEquals("OK", json.get("status"));
            assertEquals("secreto", json.get("mensaje"));
        }
    }
}
