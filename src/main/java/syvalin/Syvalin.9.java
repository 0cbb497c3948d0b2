package syvalin;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Static helpers that look up catalog ids across the general, commercial and infrastructure
 * schemas, each through the connection passed in. Most of them create the missing row. None of
 * them commits, so when the writes become durable depends on that connection's auto-commit
 * setting.
 */
public class Syvalin {

    /**
     * Returns the parish id for a name within one canton, or 0 when no row matches. Only the first
     * matching row is used. A null name throws before any query runs.
     */
    public static int obtenerIdParroquia(String nombreParroquia, int idCanton, Connection conGeneral) throws Exception {
        // Rewrites known input spellings to the exact stored name so the equality lookup below can
        // hit. Most entries only add accents, but some change the name itself, as MAGDALENA
        // becomes LA MAGDALENA and RUBIRA becomes SALINAS. Matching ignores case but not
        // surrounding spaces, because the trim happens only after this chain.
        if (nombreParroquia.equalsIgnoreCase("JUAN GOMEZ RENDON (PROGRESO)")) {
            nombreParroquia = "JUAN GÓMEZ RENDÓN (PROGRESO)";
        } else if (nombreParroquia.equalsIgnoreCase("CUMBAYA")) {
            nombreParroquia = "CUMBAYÁ";
        } else if (nombreParroquia.equalsIgnoreCase("BAHÍA DE CARAQUEZ")) {
            nombreParroquia = "BAHÍA DE CARÁQUEZ";
        } else if (nombreParroquia.equalsIgnoreCase("ANDRES DE VERA")) {
            nombreParroquia = "ANDRÉS DE VERA";
        } else if (nombreParroquia.equalsIgnoreCase("ALOAG")) {
            nombreParroquia = "ALÓAG";
        } else if (nombreParroquia.equalsIgnoreCase("SAN JACINTO DE BUENA FE")) {
            nombreParroquia = "SAN JACINTO DE BUENA FÉ";
        } else if (nombreParroquia.equalsIgnoreCase("BOMBOLI")) {
            nombreParroquia = "BOMBOLÍ";
        } else if (nombreParroquia.equalsIgnoreCase("ABRAHAM CALAZACON")) {
            nombreParroquia = "ABRAHAM CALAZACÓN";
        } else if (nombreParroquia.equalsIgnoreCase("RIO VERDE")) {
            nombreParroquia = "RÍO VERDE";
        } else if (nombreParroquia.equalsIgnoreCase("CARCELEN")) {
            nombreParroquia = "CARCELÉN";
        } else if (nombreParroquia.equalsIgnoreCase("SAMBORONDON")) {
            nombreParroquia = "SAMBORONDÓN";
        } else if (nombreParroquia.equalsIgnoreCase("BOLIVAR (SAGRARIO)")) {
            nombreParroquia = "BOLÍVAR (SAGRARIO)";
        } else if (nombreParroquia.equalsIgnoreCase("NAYON")) {
            nombreParroquia = "NAYÓN";
        } else if (nombreParroquia.equalsIgnoreCase("MAGDALENA")) {
            nombreParroquia = "LA MAGDALENA";
        } else if (nombreParroquia.equalsIgnoreCase("PUENGASI")) {
            nombreParroquia = "PUENGASÍ";
        } else if (nombreParroquia.equalsIgnoreCase("SANGOLQUI")) {
            nombreParroquia = "SANGOLQUÍ";
        } else if (nombreParroquia.equalsIgnoreCase("PINTAG")) {
            nombreParroquia = "PÍNTAG";
        } else if (nombreParroquia.equalsIgnoreCase("PICOAZA")) {
            nombreParroquia = "PICOAZÁ";
        } else if (nombreParroquia.equalsIgnoreCase("GUAYACAN")) {
            nombreParroquia = "GUAYACÁN";
        } else if (nombreParroquia.equalsIgnoreCase("NICOLAS INFANTE DIAZ")) {
            nombreParroquia = "NICOLÁS INFANTE DÍAZ";
        } else if (nombreParroquia.equalsIgnoreCase("ANTONIO SOTOMAYOR")) {
            nombreParroquia = "ANTONIO SOTOMAYOR (CAB. EN PLAYAS DE VINCES)";
        } else if (nombreParroquia.equalsIgnoreCase("ROSA ZARATE")) {
            nombreParroquia = "ROSA ZÁRATE (QUININDÉ)";
        } else if (nombreParroquia.equalsIgnoreCase("7 DE OCTUBRE")) {
            nombreParroquia = "SIETE DE OCTUBRE";
        } else if (nombreParroquia.equalsIgnoreCase("ANCON")) {
            nombreParroquia = "SAN JOSÉ DE ANCÓN";
        } else if (nombreParroquia.equalsIgnoreCase("RUBIRA")) {
            nombreParroquia = "SALINAS";
        } else if (nombreParroquia.equalsIgnoreCase("CONDADO")) {
            nombreParroquia = "EL CONDADO";
        } else if (nombreParroquia.equalsIgnoreCase("CONCEPCIÓN")) {
            nombreParroquia = "LA CONCEPCIÓN";
        }

        int idParroquia = 0;
        String sql = "select ID_PARROQUIA as idParroquia "
                + "from DB_GENERAL.ADMI_PARROQUIA "
                + "where NOMBRE_PARROQUIA=? "
                + "and CANTON_ID='" + idCanton + "'";
        System.out.println("sql:" + sql);
        PreparedStatement stmt2 = conGeneral.prepareStatement(sql);
        // The stored names are compared upper-cased and trimmed. Any new alias above must
        // therefore map to a value that equals the stored name once both operations are applied.
        stmt2.setString(1, nombreParroquia.toUpperCase().trim());
        ResultSet rset2 = stmt2.executeQuery();
        if (rset2.next()) {
            idParroquia = rset2.getInt("idParroquia");
        }
        rset2.close();
        stmt2.close();
        return idParroquia;
    }

    /**
     * Get-or-create. Returns the id of the characteristic whose description equals the upper-cased
     * input, inserting it with TIPO "T" when absent. Because 0 doubles as "not found", a stored id
     * of 0 would be treated as missing.
     */
    public static int obtenerIdCaracteristica(String caracteristica, Connection conComercial) throws Exception {
        int idCaracteristica = 0;
        String sql = "select ID_CARACTERISTICA as idCaracteristica "
                + "from DB_COMERCIAL.ADMI_CARACTERISTICA "
                + "where DESCRIPCION_CARACTERISTICA=? ";
        PreparedStatement stmt2 = conComercial.prepareStatement(sql);
        stmt2.setString(1, caracteristica.toUpperCase());
        ResultSet rset2 = stmt2.executeQuery();
        if (rset2.next()) {
            idCaracteristica = rset2.getInt("idCaracteristica");
        }
        rset2.close();
        stmt2.close();

        // The new id is taken from obtenerSecuencia before the insert and is returned directly, so
        // the generated-keys flag on the statement plays no part in the result.
        if (idCaracteristica == 0) {
            int idAdmiCaracteristica = obtenerSecuencia(conComercial, "SEQ_ADMI_CARACTERISTICA", "ADMI_CARACTERISTICA");
            Statement stm = conComercial.createStatement();
            PreparedStatement pstm = conComercial.prepareStatement(
                    "INSERT INTO DB_COMERCIAL.ADMI_CARACTERISTICA "
                    + "(ID_CARACTERISTICA, DESCRIPCION_CARACTERISTICA, TIPO, ESTADO, USR_CREACION, FE_CREACION, USR_ULT_MOD) "
                    + "VALUES(?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);
            pstm.setInt(1, idAdmiCaracteristica);
            pstm.setString(2, caracteristica.toUpperCase());
            pstm.setString(3, "T");
            pstm.setString(4, "Activo");
            pstm.setString(5, "root");
            java.util.Date fecha = new Date();
            // The calendar tells the driver which zone to use when writing the timestamp. The
            // stored creation time is therefore the wall-clock time at UTC-5, whatever the JVM
            // zone is. For example, 17:00 UTC is stored as 12:00. The same convention is used by
            // every insert in this class.
            pstm.setTimestamp(6, new java.sql.Timestamp(fecha.getTime()), Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
            pstm.setString(7, "root");
            pstm.execute();
            pstm.close();
            stm.close();
            idCaracteristica = idAdmiCaracteristica;
        }
        return idCaracteristica;
    }

    /**
     * Get-or-create on NOMBRE_DETALLE. The name is stored upper-cased, while DESCRIPCION_DETALLE
     * keeps the caller's original casing.
     */
    public static int obtenerIdDetalle(String detalle, Connection conInfraestructura) throws Exception {
        int idDetalle = 0;
        String sql = "select ID_DETALLE as idDetalle "
                + "from DB_INFRAESTRUCTURA.ADMI_DETALLE "
                + "where NOMBRE_DETALLE=? ";
        PreparedStatement stmt2 = conInfraestructura.prepareStatement(sql);
        stmt2.setString(1, detalle.toUpperCase());
        ResultSet rset2 = stmt2.executeQuery();
        if (rset2.next()) {
            idDetalle = rset2.getInt("idDetalle");
        }
        rset2.close();
        stmt2.close();

        if (idDetalle == 0) {
            int idAdmiDetalle = obtenerSecuencia(conInfraestructura, "SEQ_ADMI_DETALLE", "ADMI_DETALLE");
            Statement stm = conInfraestructura.createStatement();
            PreparedStatement pstm = conInfraestructura.prepareStatement(
                    "INSERT INTO DB_INFRAESTRUCTURA.ADMI_DETALLE "
                    + "(ID_DETALLE, NOMBRE_DETALLE, DESCRIPCION_DETALLE, TIPO, ESTADO, USR_CREACION, FE_CREACION, USR_ULT_MOD) "
                    + "VALUES(?,?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);
            pstm.setInt(1, idAdmiDetalle);
            pstm.setString(2, detalle.toUpperCase());
            pstm.setString(3, detalle);
            pstm.setString(4, "T");
            pstm.setString(5, "Activo");
            pstm.setString(6, "root");
            java.util.Date fecha = new Date();
            pstm.setTimestamp(7, new java.sql.Timestamp(fecha.getTime()), Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
            pstm.setString(8, "root");
            pstm.execute();
            stm.close();
            pstm.close();

            idDetalle = idAdmiDetalle;
        }
        return idDetalle;
    }

    /**
     * Get-or-create for the link between a detail and an element model. The pair (idDetalle,
     * idModelo) is the lookup key, and the first matching row wins.
     */
    public static int obtenerIdDetalleModelo(int idDetalle, int idModelo, Connection conInfraestructura) throws Exception {
        int idDetalleModelo = 0;
        String sql = "select ID_DETALLE_MODELO as idDetalleModelo "
                + "from DB_INFRAESTRUCTURA.ADMI_DETALLE_MODELO "
                + "where DETALLE_ID='" + idDetalle + "' "
                + "and MODELO_ELEMENTO_ID='" + idModelo + "'";
        PreparedStatement stmt2 = conInfraestructura.prepareStatement(sql);
        ResultSet rset2 = stmt2.executeQuery();
        if (rset2.next()) {
            idDetalleModelo = rset2.getInt("idDetalleModelo");
        }
        rset2.close();
        stmt2.close();

        if (idDetalleModelo == 0) {
            int idAdmiDetalleModelo = obtenerSecuencia(conInfraestructura, "SEQ_ADMI_DETALLE_MODELO", "ADMI_DETALLE_MODELO");
            Statement stm = conInfraestructura.createStatement();
            PreparedStatement pstm = conInfraestructura.prepareStatement(
                    "INSERT INTO DB_INFRAESTRUCTURA.ADMI_DETALLE_MODELO (ID_DETALLE_MODELO, DETALLE_ID, MODELO_ELEMENTO_ID, ESTADO, USR_CREACION, FE_CREACION, USR_ULT_MOD) "
                    + "VALUES(?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);
            pstm.setInt(1, idAdmiDetalleModelo);
            pstm.setInt(2, idDetalle);
            pstm.setInt(3, idModelo);
            pstm.setString(4, "Activo");
            pstm.setString(5, "root");
            java.util.Date fecha = new Date();
            pstm.setTimestamp(6, new java.sql.Timestamp(fecha.getTime()), Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
            pstm.setString(7, "root");
            pstm.execute();
            stm.close();
            pstm.close();
            idDetalleModelo = idAdmiDetalleModelo;
        }
        return idDetalleModelo;
    }

    /**
     * Get-or-create for the link between a detail and an interface model. In this table,
     * ID_DETALLE_MODELO is the key column both read and written.
     */
    public static int obtenerIdDetalleInterface(int idDetalle, int idModeloInterface, Connection conInfraestructura) throws Exception {
        int idDetalleInterface = 0;
        String sql = "select ID_DETALLE_MODELO as idDetalleInterface "
                + "from DB_INFRAESTRUCTURA.ADMI_DETALLE_INTERFACE "
                + "where DETALLE_ID='" + idDetalle + "' "
                + "and INTERFACE_MODELO_ID='" + idModeloInterface + "'";
        PreparedStatement stmt2 = conInfraestructura.prepareStatement(sql);
        ResultSet rset2 = stmt2.executeQuery();
        if (rset2.next()) {
            idDetalleInterface = rset2.getInt("idDetalleInterface");
        }
        rset2.close();
        stmt2.close();

        if (idDetalleInterface == 0) {
            int idAdmiDetalleInterface = obtenerSecuencia(conInfraestructura, "SEQ_ADMI_DETALLE_INTERFACE", "ADMI_DETALLE_INTERFACE");
            Statement stm = conInfraestructura.createStatement();
            PreparedStatement pstm = conInfraestructura.prepareStatement(
                    "INSERT INTO DB_INFRAESTRUCTURA.ADMI_DETALLE_INTERFACE "
                    + "(ID_DETALLE_MODELO, DETALLE_ID, INTERFACE_MODELO_ID, ESTADO, USR_CREACION, FE_CREACION, USR_ULT_MOD) "
                    + "VALUES(?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);
            pstm.setInt(1, idAdmiDetalleInterface);
            pstm.setInt(2, idDetalle);
            pstm.setInt(3, idModeloInterface);
            pstm.setString(4, "Activo");
            pstm.setString(5, "root");
            java.util.Date fecha = new Date();
            pstm.setTimestamp(6, new java.sql.Timestamp(fecha.getTime()), Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
            pstm.setString(7, "root");
            pstm.execute();
            stm.close();
            pstm.close();
            idDetalleInterface = idAdmiDetalleInterface;
        }
        return idDetalleInterface;
    }

    /**
     * Only links with ESTADO 'Activo' count as existing. If the link for this product and
     * characteristic is in any other state, a second, active row is inserted.
     */
    public static int obtenerIdProductoCaracteristica(int idCaracteristica, int idProducto, Connection conComercial) throws Exception {
        int idProductoCaracteristica = 0;
        String sql = "select ID_PRODUCTO_CARACTERISITICA as id "
                + "from DB_COMERCIAL.ADMI_PRODUCTO_CARACTERISTICA "
                + "where PRODUCTO_ID='" + idProducto + "' "
                + "and CARACTERISTICA_ID='" + idCaracteristica + "' "
                + "and ESTADO='Activo'";
        PreparedStatement stmt2 = conComercial.prepareStatement(sql);
        ResultSet rset2 = stmt2.executeQuery();
        if (rset2.next()) {
            idProductoCaracteristica = rset2.getInt("id");
        }
        rset2.close();
        stmt2.close();
        if (idProductoCaracteristica == 0) {
            int idAdmiProductoCaracteristica = obtenerSecuencia(conComercial, "SEQ_ADMI_PRODUCTO_CARAC", "ADMI_PRODUCTO_CARACTERISTICA");
            Statement stm = conComercial.createStatement();
            PreparedStatement pstm = conComercial.prepareStatement(
                    "INSERT INTO DB_COMERCIAL.ADMI_PRODUCTO_CARACTERISTICA "
                    + "(ID_PRODUCTO_CARACTERISITICA, PRODUCTO_ID, CARACTERISTICA_ID, ESTADO, USR_CREACION, FE_CREACION, USR_ULT_MOD, VISIBLE_COMERCIAL) "
                    + "VALUES(?,?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);
            pstm.setInt(1, idAdmiProductoCaracteristica);
            pstm.setInt(2, idProducto);
            pstm.setInt(3, idCaracteristica);
            pstm.setString(4, "Activo");
            pstm.setString(5, "root");
            java.util.Date fecha = new Date();
            pstm.setTimestamp(6, new java.sql.Timestamp(fecha.getTime()), Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
            pstm.setString(7, "root");
            // New links are created with VISIBLE_COMERCIAL set to "NO".
            pstm.setString(8, "NO");
            pstm.execute();
            pstm.close();
            stm.close();
            idProductoCaracteristica = idAdmiProductoCaracteristica;
        }
        return idProductoCaracteristica;
    }

    /**
     * Upsert keyed on element, detail name and detail description. The id is returned in both
     * branches. Under SQL equality a null name or description matches no row, so such calls always
     * insert a new row.
     */
    public static int grabarInfoDetalleElemento(int elementoId, String detalleNombre, String detalleValor, String detalleDescripcion, Connection conInfraestructura) throws Exception {
        int idDetalleElemento = 0;
        String sql = "SELECT ID_DETALLE_ELEMENTO FROM INFO_DETALLE_ELEMENTO "
                + "WHERE ELEMENTO_ID='" + elementoId + "' "
                + "AND DETALLE_NOMBRE=? "
                + "AND DETALLE_DESCRIPCION=?";
        PreparedStatement stmt2 = conInfraestructura.prepareStatement(sql);
        stmt2.setString(1, detalleNombre);
        stmt2.setString(2, detalleDescripcion);
        ResultSet rset2 = stmt2.executeQuery();
        if (rset2.next()) {
            idDetalleElemento = rset2.getInt("ID_DETALLE_ELEMENTO");
        }
        rset2.close();
        stmt2.close();

        if (idDetalleElemento == 0) {
            idDetalleElemento = obtenerSecuencia(conInfraestructura, "SEQ_INFO_DETALLE_ELEMENTO", "INFO_DETALLE_ELEMENTO");
            Statement stm = conInfraestructura.createStatement();
            PreparedStatement pstm = conInfraestructura.prepareStatement("INSERT INTO DB_INFRAESTRUCTURA.INFO_DETALLE_ELEMENTO "
                    + "(ID_DETALLE_ELEMENTO, ELEMENTO_ID, DETALLE_NOMBRE, DETALLE_VALOR, DETALLE_DESCRIPCION, USR_CREACION, FE_CREACION, IP_CREACION) "
                    + "VALUES(?,?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);
            pstm.setInt(1, idDetalleElemento);
            pstm.setInt(2, elementoId);
            pstm.setString(3, detalleNombre);
            pstm.setString(4, detalleValor);
            pstm.setString(5, detalleDescripcion);
            pstm.setString(6, "root");
            java.util.Date fecha = new Date();
            pstm.setTimestamp(7, new java.sql.Timestamp(fecha.getTime()), Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
            pstm.setString(8, "root");
            pstm.execute();
            stm.close();
            pstm.close();
        } else {
            // Only the value changes on an existing row. Name and description are part of the
            // lookup key and stay as they were.
            Statement stm = conInfraestructura.createStatement();
            String sql1 = "update INFO_DETALLE_ELEMENTO set "
                    + "DETALLE_VALOR=? "
                    + "where ID_DETALLE_ELEMENTO='" + idDetalleElemento + "'";

            PreparedStatement pstm = conInfraestructura.prepareStatement(sql1);
            pstm.setString(1, detalleValor);
            int rows_updated = pstm.executeUpdate();
            System.out.println("Se actualizo " + rows_updated + " fila");

            pstm.close();
            stm.close();
        }
        return idDetalleElemento;
    }

    /**
     * Always inserts a new row without checking for an existing one. Calling it twice with the
     * same interface and name leaves two rows.
     */
    public static void grabarInfoDetalleInterface(int interfaceId, String detalleNombre, String detalleValor, Connection conInfraestructura) throws Exception {
        int idDetalleInterfaceElemento = obtenerSecuencia(conInfraestructura, "SEQ_INFO_DETALLE_INTERFACE", "INFO_DETALLE_INTERFACE");
        System.out.println("idDetalleInterface:" + idDetalleInterfaceElemento);
        Statement stm = conInfraestructura.createStatement();
        PreparedStatement pstm = conInfraestructura.prepareStatement("INSERT INTO DB_INFRAESTRUCTURA.INFO_DETALLE_INTERFACE "
                + "(ID_DETALLE_INTERFACE, INTERFACE_ELEMENTO_ID, DETALLE_NOMBRE, DETALLE_VALOR, USR_CREACION, FE_CREACION, IP_CREACION) "
                + "VALUES(?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);
        pstm.setInt(1, idDetalleInterfaceElemento);
        pstm.setInt(2, interfaceId);
        pstm.setString(3, detalleNombre);
        pstm.setString(4, detalleValor);
        pstm.setString(5, "root");
        java.util.Date fecha = new Date();
        pstm.setTimestamp(6, new java.sql.Timestamp(fecha.getTime()), Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
        pstm.setString(7, "root");
        pstm.execute();
        stm.close();
        pstm.close();
    }

    /**
     * Upsert keyed on detail element, characteristic and a substring match on the description. The
     * search uses LIKE with the input wrapped in %. As a result, "VLAN" also matches a stored
     * "VLAN 100", any % or _ in the input acts as a wildcard, and an empty description matches
     * every row for that pair.
     */
    public static void grabarInfoDetalleCaracteristica(int detalleElementoId, int caracteristicaId, String descripcionCaracteristica, String valorCaracteristica, Connection conInfraestructura) throws Exception {

        int idDetalleCaracteristica = 0;
        String sql = "SELECT ID_DETALLE_CARACTERISTICA FROM INFO_DETALLE_CARACTERISTICA "
                + "WHERE DETALLE_ELEMENTO_ID='" + detalleElementoId + "' "
                + "AND CARACTERISTICA_ID='" + caracteristicaId + "' "
                + "AND DESCRIPCION_CARACTERISTICA like ?";
        PreparedStatement stmt2 = conInfraestructura.prepareStatement(sql);
        stmt2.setString(1, "%" + descripcionCaracteristica + "%");
        ResultSet rset2 = stmt2.executeQuery();
        // When several rows match, only the first one returned is updated. The order is whatever
        // the database yields, because the query has no ORDER BY.
        if (rset2.next()) {
            idDetalleCaracteristica = rset2.getInt("ID_DETALLE_CARACTERISTICA");
        }
        rset2.close();
        stmt2.close();

        if (idDetalleCaracteristica == 0) {
            idDetalleCaracteristica = obtenerSecuencia(conInfraestructura, "SEQ_INFO_DETALLE_CARACT", "INFO_DETALLE_CARACTERISTICA");
            Statement stm = conInfraestructura.createStatement();
            PreparedStatement pstm = conInfraestructura.prepareStatement("INSERT INTO DB_INFRAESTRUCTURA.INFO_DETALLE_CARACTERISTICA "
                    + "(ID_DETALLE_CARACTERISTICA, DETALLE_ELEMENTO_ID, CARACTERISTICA_ID, DESCRIPCION_CARACTERISTICA, VALOR_CARACTERISTICA, ESTADO, USR_CREACION, FE_CREACION, IP_CREACION) "
                    + "VALUES(?,?,?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);
            pstm.setInt(1, idDetalleCaracteristica);
            pstm.setInt(2, detalleElementoId);
            pstm.setInt(3, caracteristicaId);
            pstm.setString(4, descripcionCaracteristica);
            pstm.setString(5, valorCaracteristica);
            pstm.setString(6, "Activo");
            pstm.setString(7, "root");
            java.util.Date fecha = new Date();
            pstm.setTimestamp(8, new java.sql.Timestamp(fecha.getTime()), Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
            pstm.setString(9, "root");
            pstm.execute();
            stm.close();
            pstm.close();
        } else {
            Statement stm = conInfraestructura.createStatement();
            // The update also overwrites the description with the input. A row found through a
            // partial match therefore ends up with exactly the caller's text.
            String sql1 = "update INFO_DETALLE_CARACTERISTICA set "
                    + "VALOR_CARACTERISTICA=?, "
                    + "DESCRIPCION_CARACTERISTICA=? "
                    + "where ID_DETALLE_CARACTERISTICA='" + idDetalleCaracteristica + "'";

            PreparedStatement pstm = conInfraestructura.prepareStatement(sql1);
            pstm.setString(1, valorCaracteristica);
            pstm.setString(2, descripcionCaracteristica);
            int rows_updated = pstm.executeUpdate();
            System.out.println("Se actualizo " + rows_updated + " fila");

            pstm.close();
            stm.close();
        }
    }

}
