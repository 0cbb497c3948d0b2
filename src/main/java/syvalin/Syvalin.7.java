package syvalin;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Helpers estaticos que leen y graban registros de servicios, ips e interfaces por medio de JDBC.
 */
public class Syvalin {


    /**
     * Registra el servicio tecnico de un servicio
     *
     * @param idElemento
     * @param idInterfaceElemento
     * @param idServicio
     * @param idTipoMedio
     * @param idElementoCliente
     * @param idInterfaceCliente
     * @param conComercial
     */
    public static void actualizarServicio(int idElemento, int idInterfaceElemento,
            int idServicio, int idTipoMedio, int idElementoCliente, int idInterfaceCliente, Connection conComercial) throws Exception {

        //obtenemos la secuencia de servicio tecnico
        int servTec = obtenerSecuencia(conComercial, "SEQ_INFO_SERVICIO_TECNICO", "INFO_SERVICIO_TECNICO");

        Statement stm = conComercial.createStatement();
        String sqlStm = "INSERT INTO DB_COMERCIAL.INFO_SERVICIO_TECNICO "
                + "(ID_SERVICIO_TECNICO, SERVICIO_ID, ELEMENTO_ID, INTERFACE_ELEMENTO_ID, ELEMENTO_CLIENTE_ID, INTERFACE_ELEMENTO_CLIENTE_ID, ULTIMA_MILLA_ID)"
                + " VALUES(?,?,?,?,?,?,?)";

        //se prepara el insert
        PreparedStatement pstm = conComercial.prepareStatement(sqlStm, Statement.RETURN_GENERATED_KEYS);
        // Always inserts a new technical-service row and never updates an existing one. The bind
        // order follows the column list, not the parameter list: idServicio goes to SERVICIO_ID
        // and idTipoMedio to ULTIMA_MILLA_ID.
        pstm.setInt(1, servTec);
        pstm.setInt(2, idServicio);
        pstm.setInt(3, idElemento);
        pstm.setInt(4, idInterfaceElemento);
        pstm.setInt(5, idElementoCliente);
        pstm.setInt(6, idInterfaceCliente);
        pstm.setInt(7, idTipoMedio);

        pstm.execute();
        pstm.close();
        stm.close();

    }

    /**
     * Actualiza la observacion de un servicio
     *
     * @param idServicio
     * @param observacion
     * @param conComercial
     */
    public static void actualizarServicioObservacion(int idServicio, String observacion, Connection conComercial) throws Exception {
        Statement stm = conComercial.createStatement();
        String sqlStm = "update INFO_SERVICIO set OBSERVACION=? "
                + "where ID_SERVICIO='" + idServicio + "'";
        System.out.println("" + sqlStm);

        //se prepara el update
        PreparedStatement pstm = conComercial.prepareStatement(sqlStm);
        pstm.setString(1, observacion);
        // Zero rows updated, as for an unknown idServicio, is only printed and is not reported to
        // the caller.
        int rows_updated = pstm.executeUpdate();

        System.out.println("Se actualizo " + rows_updated + " fila");

        pstm.close();
        stm.close();
    }

    


    /**
     * Almacena o actualiza el valor de una caracteristica de producto de un servicio
     *
     * @param valor
     * @param servicioId
     * @param idProductoCaracteristica
     * @param conComercial
     * @return
     * @throws java.lang.Exception
     */
    public static int grabarServicioProdCaract(String valor, int servicioId,
            int idProductoCaracteristica, Connection conComercial) throws Exception {

        int idServProdCaract = 0;
        // Rows that are not Activo are ignored here, so an inactive row for the same service and
        // characteristic leads to a new insert.
        String sqlG2 = "select ID_SERVICIO_PROD_CARACT as idServProdCaract from DB_COMERCIAL.INFO_SERVICIO_PROD_CARACT where SERVICIO_ID='" + servicioId + "' "
                + "and PRODUCTO_CARACTERISITICA_ID='" + idProductoCaracteristica + "' "
                + "and ESTADO='Activo'";

        PreparedStatement stmt2 = conComercial.prepareStatement(sqlG2);
        ResultSet rset2 = stmt2.executeQuery();

        // If several active rows match, only the first one the database returns is updated.
        if (rset2.next()) {
            idServProdCaract = rset2.getInt("idServProdCaract");
        }

        stmt2.close();
        rset2.close();

        // Zero means no active row was found. getInt also gives 0 for a NULL id, so that case
        // takes the insert path too.
        if (idServProdCaract != 0) {
            Statement stm = conComercial.createStatement();

            String sqlP = "update INFO_SERVICIO_PROD_CARACT set VALOR=? "
                    + "where ID_SERVICIO_PROD_CARACT='" + idServProdCaract + "'";
            //se prepara el update
            PreparedStatement pstm = conComercial.prepareStatement(sqlP);
            pstm.setString(1, valor);

            int rows_updated = pstm.executeUpdate();
            // The count is only printed. A row removed between the lookup and this update leaves
            // the value unsaved without an error.
            System.out.println("Se actualizo " + rows_updated + " fila");

            pstm.close();
            stm.close();
        } else {
            int idInfoServProdCaract = obtenerSecuencia(conComercial, "SEQ_INFO_SERVICIO_PROD_CARACT", "INFO_SERVICIO_PROD_CARACT");

            Statement stm = conComercial.createStatement();

            String sqlStm = "INSERT INTO DB_COMERCIAL.INFO_SERVICIO_PROD_CARACT (ID_SERVICIO_PROD_CARACT, SERVICIO_ID, "
                    + "PRODUCTO_CARACTERISITICA_ID, VALOR, ESTADO, USR_CREACION, FE_CREACION) "
                    + "VALUES(?,?,?,?,?,?,?)";

            //se prepara el insert
            PreparedStatement pstm = conComercial.prepareStatement(sqlStm, Statement.RETURN_GENERATED_KEYS);
            pstm.setInt(1, idInfoServProdCaract);
            pstm.setInt(2, servicioId);
            pstm.setInt(3, idProductoCaracteristica);
            pstm.setString(4, valor);
            // Rows inserted here are always Activo and created by "root", whatever the caller is.
            pstm.setString(5, "Activo");
            pstm.setString(6, "root");

            Date fecha = new Date();
            // The calendar makes the driver write the wall-clock time as seen at UTC-5, whatever
            // the JVM time zone is. An instant of 17:00 UTC is stored as 12:00. Every FE_CREACION
            // written in this class follows the same rule.
            pstm.setTimestamp(7, new java.sql.Timestamp(fecha.getTime()),
                    Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));

            pstm.execute();

            stm.close();
            pstm.close();

            // Both paths return the id of the row that now holds valor.
            idServProdCaract = idInfoServProdCaract;
        }

        return idServProdCaract;

    }


    /**
     * Always inserts a new active row without looking for an existing one. Repeated calls leave
     * several active rows for the same service and characteristic. It returns the sequence id used
     * for the new row.
     */
    public static int grabarServicioProdCaract1(String valor, int servicioId, int idProductoCaracteristica, Connection conComercial) throws Exception {
        int idInfoServProdCaract = obtenerSecuencia(conComercial, "SEQ_INFO_SERVICIO_PROD_CARACT", "INFO_SERVICIO_PROD_CARACT");
        Statement stm = conComercial.createStatement();

        String sqlStm = "INSERT INTO DB_COMERCIAL.INFO_SERVICIO_PROD_CARACT (ID_SERVICIO_PROD_CARACT, SERVICIO_ID, "
                + "PRODUCTO_CARACTERISITICA_ID, VALOR, ESTADO, USR_CREACION, FE_CREACION) "
                + "VALUES(?,?,?,?,?,?,?)";

        //se prepara el insert
        PreparedStatement pstm = conComercial.prepareStatement(sqlStm, Statement.RETURN_GENERATED_KEYS);
        pstm.setInt(1, idInfoServProdCaract);
        pstm.setInt(2, servicioId);
        pstm.setInt(3, idProductoCaracteristica);
        pstm.setString(4, valor);
        // Every row created here starts Activo, so grabarServicioProdCaract will find it and
        // update it on later calls.
        pstm.setString(5, "Activo");
        pstm.setString(6, "root");

        Date fecha = new Date();
        pstm.setTimestamp(7, new java.sql.Timestamp(fecha.getTime()),
                Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));

        pstm.execute();

        stm.close();
        pstm.close();

        return idInfoServProdCaract;
    }


    /**
     * Stores valor for a service characteristic tied to referenciaId. It updates the matching
     * active row or inserts a new one with REF_SERVICIO_PROD_CARACT_ID set to referenciaId. Unlike
     * grabarServicioProdCaract, it does not return the id.
     */
    public static void grabarServicioProdCaractRef(String valor, int servicioId,
            int idProductoCaracteristica, int referenciaId, Connection conComercial) throws Exception {

        int idServProdCaract = 0;
        // A row is found only when referenciaId is the id of that row itself, and the row is
        // Activo for this service and characteristic. Any other referenciaId falls through to the
        // insert.
        String sqlG2 = "select ID_SERVICIO_PROD_CARACT as idServProdCaract from DB_COMERCIAL.INFO_SERVICIO_PROD_CARACT where SERVICIO_ID='" + servicioId + "' "
                + "and PRODUCTO_CARACTERISITICA_ID='" + idProductoCaracteristica + "' "
                + "and ID_SERVICIO_PROD_CARACT='" + referenciaId + "' "
                + "and ESTADO='Activo'";

        PreparedStatement stmt2 = conComercial.prepareStatement(sqlG2);
        ResultSet rset2 = stmt2.executeQuery();

        if (rset2.next()) {
            idServProdCaract = rset2.getInt("idServProdCaract");
        }

        stmt2.close();
        rset2.close();

        if (idServProdCaract != 0) {
            Statement stm = conComercial.createStatement();

            String sqlP = "update INFO_SERVICIO_PROD_CARACT set VALOR=?, "
                    + "REF_SERVICIO_PROD_CARACT_ID='" + referenciaId + "'"
                    + "where ID_SERVICIO_PROD_CARACT='" + idServProdCaract + "'";
            //se prepara el update
            PreparedStatement pstm = conComercial.prepareStatement(sqlP);
            pstm.setString(1, valor);

            int rows_updated = pstm.executeUpdate();
            System.out.println("Se actualizo " + rows_updated + " fila");

            pstm.close();
            stm.close();
        } else {
            int idInfoServProdCaract = obtenerSecuencia(conComercial, "SEQ_INFO_SERVICIO_PROD_CARACT", "INFO_SERVICIO_PROD_CARACT");

            Statement stm = conComercial.createStatement();

            String sqlStm = "INSERT INTO DB_COMERCIAL.INFO_SERVICIO_PROD_CARACT (ID_SERVICIO_PROD_CARACT, SERVICIO_ID, "
                    + "PRODUCTO_CARACTERISITICA_ID, VALOR, ESTADO, USR_CREACION, FE_CREACION, REF_SERVICIO_PROD_CARACT_ID) "
                    + "VALUES(?,?,?,?,?,?,?,?)";

            //se prepara el insert
            PreparedStatement pstm = conComercial.prepareStatement(sqlStm, Statement.RETURN_GENERATED_KEYS);
            pstm.setInt(1, idInfoServProdCaract);
            pstm.setInt(2, servicioId);
            pstm.setInt(3, idProductoCaracteristica);
            pstm.setString(4, valor);
            pstm.setString(5, "Activo");
            pstm.setString(6, "root");

            Date fecha = new Date();
            pstm.setTimestamp(7, new java.sql.Timestamp(fecha.getTime()),
                    Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
            // The reference is stored on the new row just as the update path stores it on the
            // existing one.
            pstm.setInt(8, referenciaId);

            pstm.execute();

            stm.close();
            pstm.close();
        }

    }

    /**
     * Obtiene el login del cliente asociado a una interface de elemento
     *
     * @param interfaceId
     * @param conComercial
     * @return
     * @throws java.lang.Exception
     */
    public static String getLoginPorInterfaceElementoId(int interfaceId, Connection conComercial) throws Exception {

        String nombre = "";

        // Only services in Activo, EnVerificacion or EnPruebas count as holding the interface. If
        // there are several, the first row returned supplies the login.
        String sql = "SELECT PUNTO.LOGIN AS LOGIN FROM INFO_PUNTO PUNTO, INFO_SERVICIO SERVICIO, INFO_SERVICIO_TECNICO TECNICO WHERE "
                + "SERVICIO.ID_SERVICIO = TECNICO.SERVICIO_ID AND SERVICIO.PUNTO_ID = PUNTO.ID_PUNTO AND "
                + "TECNICO.INTERFACE_ELEMENTO_ID = '" + interfaceId + "' AND (SERVICIO.ESTADO ='Activo' OR "
                + "SERVICIO.ESTADO='Activo' OR SERVICIO.ESTADO='EnVerificacion' OR SERVICIO.ESTADO='EnPruebas')";

        PreparedStatement stmt = conComercial.prepareStatement(sql);
        ResultSet rset = stmt.executeQuery();

        if (rset.next()) {
            nombre = rset.getString("LOGIN");
        }

        rset.close();
        stmt.close();

        // No matching service, or an empty LOGIN, is reported as "LIBRE".
        if (nombre.equalsIgnoreCase("")) {
            nombre = "LIBRE";
        }

        return nombre;

    }

    /**
     * Obtiene el protocolo de un elemento por el id del modelo
     *
     * @param modeloId
     * @param conInfraestructura
     * @return
     * @throws java.lang.Exception
     */
    public static String getProtocoloPorModelo(int modeloId, Connection conInfraestructura) throws Exception {

        int protocoloId = 0;

        String sql = "SELECT PROTOCOLO_ID FROM ADMI_MODELO_PROTOCOLO WHERE MODELO_ELEMENTO_ID='" + modeloId + "' AND ES_PREFERIDO='SI'";
        PreparedStatement stmt = conInfraestructura.prepareStatement(sql);
        ResultSet rset = stmt.executeQuery();

        if (rset.next()) {
            protocoloId = rset.getInt("PROTOCOLO_ID");
        }

        rset.close();
        stmt.close();

        //sacamos el nombre del protocolo con el id
        String nombreProtocolo = "";
        // When the model has no preferred protocol, protocoloId is still 0 and this lookup runs
        // with id 0. If no row is found, the method returns "".
        sql = "SELECT NOMBRE_PROTOCOLO FROM ADMI_PROTOCOLO WHERE ID_PROTOCOLO='" + protocoloId + "'";
        stmt = conInfraestructura.prepareStatement(sql);
        rset = stmt.executeQuery();

        if (rset.next()) {
            nombreProtocolo = rset.getString("NOMBRE_PROTOCOLO");
        }

        rset.close();
        stmt.close();

        return nombreProtocolo;
    }

    /**
     * Obtiene los datos de usuario de elemento
     *
     * @param modeloId
     * @param conInfraestructura
     * @return
     * @throws java.lang.Exception
     */
    public static String getUsuarioPorModelo(int modeloId, Connection conInfraestructura) throws Exception {

        int usuarioId = 0;

        String sql = "SELECT USUARIO_ACCESO_ID FROM ADMI_MODELO_USUARIO_ACCESO WHERE MODELO_ELEMENTO_ID='" + modeloId + "' AND ES_PREFERENCIA='SI'";
        PreparedStatement stmt = conInfraestructura.prepareStatement(sql);
        ResultSet rset = stmt.executeQuery();

        if (rset.next()) {
            usuarioId = rset.getInt("USUARIO_ACCESO_ID");
        }

        rset.close();
        stmt.close();

        //sacamos el nombre del usuario con el id
        String nombreUsuario = "";
        // When the model has no preferred user, usuarioId is still 0 and this lookup runs with id
        // 0. If no row is found, the method returns "".
        sql = "SELECT NOMBRE_USUARIO_ACCESO FROM ADMI_USUARIO_ACCESO WHERE ID_USUARIO_ACCESO='" + usuarioId + "'";
        stmt = conInfraestructura.prepareStatement(sql);
        rset = stmt.executeQuery();

        if (rset.next()) {
            nombreUsuario = rset.getString("NOMBRE_USUARIO_ACCESO");
        }

        rset.close();
        stmt.close();

        return nombreUsuario;
    }

    /**
     * Graba los datos de una ip (servicios)
     *
     * @param ip
     * @param mask
     * @param gw
     * @param estado
     * @param usr
     * @param ipC
     * @param feC
     * @param tipo
     * @param version
     * @param servicioId
     * @param conInfraestructura
     * @throws java.lang.Exception
     */
    public static int grabarInfoIpServicio(String ip, String mask, String gw, String estado,
            String usr, String ipC, Date feC, String tipo, String version, int servicioId, Connection conInfraestructura) throws Exception {

        int info = 0;
        String sql = "SELECT ID_IP FROM INFO_IP WHERE SERVICIO_ID='" + servicioId + "' "
                + "AND IP=? ";
        PreparedStatement stmt = conInfraestructura.prepareStatement(sql);
        stmt.setString(1, ip);
        ResultSet rset = stmt.executeQuery();

        if (rset.next()) {
            info = rset.getInt("ID_IP");
        }

        rset.close();
        stmt.close();

        // If no row exists for this service with this exact ip string, a new row is inserted.
        // Otherwise the existing row is reused and its id is returned.
        if (info == 0) {

            // The new id comes from the sequence before the insert, and that value is what the
            // method returns. Generated keys are not read.
            int intId = obtenerSecuencia(conInfraestructura, "SEQ_INFO_IP", "INFO_IP");
            Statement stm = conInfraestructura.createStatement();
            String sqlStm = "INSERT INTO DB_INFRAESTRUCTURA.INFO_IP"
                    + "(ID_IP, MASCARA, GATEWAY, IP, ESTADO, USR_CREACION, IP_CREACION, FE_CREACION, TIPO_IP, VERSION_IP, SERVICIO_ID)"
                    + " VALUES(?,?,?,?,?,?,?,?,?,?,?)";

            //se prepara el insert
            PreparedStatement pstm = conInfraestructura.prepareStatement(sqlStm, Statement.RETURN_GENERATED_KEYS);
            System.out.println("id:" + intId);
            System.out.println("mascara:" + mask);
            System.out.println("gateway:" + gw);
            System.out.println("ip:" + ip);
            System.out.println("estado:" + estado);
            System.out.println("usr:" + usr);
            System.out.println("ipc:" + ipC);
            System.out.println("feC:" + feC);
            System.out.println("tipo:" + tipo);
            System.out.println("version:" + version);
            System.out.println("servicio id:" + servicioId);
            pstm.setInt(1, intId);
            pstm.setString(2, mask);
            pstm.setString(3, gw);
            pstm.setString(4, ip);
            pstm.setString(5, estado);
            pstm.setString(6, usr);
            pstm.setString(7, ipC);
            // feC must not be null here, since getTime is called on it.
            pstm.setTimestamp(8, new java.sql.Timestamp(feC.getTime()),
                    Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
            pstm.setString(9, tipo);
            pstm.setString(10, version);
            pstm.setInt(11, servicioId);

            pstm.execute();
            pstm.close();
            stm.close();
            System.out.println("info ip grabada exitosamente!");
            info = intId;
        } else {
            // On this path estado, tipo and version also keep their stored values. feC is only
            // needed on the insert path.
            Statement stm = conInfraestructura.createStatement();
            //usr, ipc y fec no se actualizan
            String sql1 = "update INFO_IP set IP=?, MASCARA=?, GATEWAY=? "
                    + "WHERE ID_IP='" + info + "' ";

            //se prepara el update
            PreparedStatement pstm = conInfraestructura.prepareStatement(sql1);
            pstm.setString(1, ip);
            pstm.setString(2, mask);
            pstm.setString(3, gw);

            // The count is only printed. Since the lookup matched on IP, the IP column is
            // rewritten with the same value, and only MASCARA and GATEWAY can change.
            int rows_updated = pstm.executeUpdate();
            System.out.println("Se actualizo " + rows_updated + " fila");

            pstm.close();
            stm.close();
        }

        return info;
    }

    /**
     * Graba la ip de un elemento
     *
     * @param ip
     * @param elementoId
     * @param estado
     * @param usrCreacion
     * @param ipCreacion
     * @param feCreacion
     * @param conInfraestructura
     * @throws java.lang.Exception
     */
    public static void grabarInfoIp(String ip, int elementoId, String estado, String usrCreacion,
            String ipCreacion, Date feCreacion, Connection conInfraestructura) throws Exception {

        // Always inserts, so the same ip can be recorded more than once for an element. feCreacion
        // must not be null.
        int intId = obtenerSecuencia(conInfraestructura, "SEQ_INFO_IP", "INFO_IP");
        Statement stm = conInfraestructura.createStatement();
        String sqlStm = "INSERT INTO DB_INFRAESTRUCTURA.INFO_IP"
                + "(ID_IP, ELEMENTO_ID, IP, ESTADO, USR_CREACION, IP_CREACION, FE_CREACION)"
                + " VALUES(?,?,?,?,?,?,?)";

        //se prepara el insert
        PreparedStatement pstm = conInfraestructura.prepareStatement(sqlStm, Statement.RETURN_GENERATED_KEYS);
        pstm.setInt(1, intId);
        pstm.setInt(2, elementoId);
        pstm.setString(3, ip);
        pstm.setString(4, estado);
        pstm.setString(5, usrCreacion);
        pstm.setString(6, ipCreacion);
        pstm.setTimestamp(7, new java.sql.Timestamp(feCreacion.getTime()),
                    Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));

        pstm.execute();
        pstm.close();
        stm.close();

    }

    /**
     * Obtiene las ips de un elemento
     *
     * @param elementoId
     * @param conInfraestructura
     * @return
     * @throws java.lang.Exception
     */
    public static ArrayList getIpsPorElemento(int elementoId, Connection conInfraestructura) throws Exception {

        ArrayList ips = new ArrayList();
        // Returns every ip of the element whatever its ESTADO, as Strings. If the element has
        // none, the list is empty.
        String sql = "SELECT IP FROM INFO_IP WHERE ELEMENTO_ID='" + elementoId + "'";
        PreparedStatement stmt = conInfraestructura.prepareStatement(sql);
        ResultSet rset = stmt.executeQuery();

        while (rset.next()) {
            ips.add(rset.getString("IP"));
        }

        rset.close();
        stmt.close();

        return ips;
    }

    /**
     * Obtiene el usuario de creacion de la ip de un elemento
     *
     * @param elementoId
     * @param ip
     * @param conInfraestructura
     * @return
     * @throws java.lang.Exception
     */
    public static String getUsuarioCreacionIp(int elementoId, String ip, Connection conInfraestructura) throws Exception {

        String info = "";

        String sql = "SELECT USR_CREACION FROM INFO_IP WHERE ELEMENTO_ID='" + elementoId + "' "
                + "AND IP=?";

        PreparedStatement stmt = conInfraestructura.prepareStatement(sql);
        stmt.setString(1, ip);
        ResultSet rset = stmt.executeQuery();

        // If several rows exist for the same element and ip, the loop keeps the last one returned.
        // If there are none, "" is returned.
        while (rset.next()) {
            info = rset.getString("USR_CREACION");
        }

        rset.close();
        stmt.close();

        return info;
    }

    /**
     * Obtiene la ip creacion de la ip de un elemento
     *
     * @param elementoId
     * @param ip
     * @param conInfraestructura
     * @return
     * @throws java.lang.Exception
     */
    public static String getIpCreacionIp(int elementoId, String ip, Connection conInfraestructura) throws Exception {

        String info = "";

        String sql = "SELECT IP_CREACION FROM INFO_IP WHERE ELEMENTO_ID='" + elementoId + "' "
                + "AND IP=?";

        PreparedStatement stmt = conInfraestructura.prepareStatement(sql);
        stmt.setString(1, ip);
        ResultSet rset = stmt.executeQuery();

        // If several rows exist for the same element and ip, the last one returned wins. If there
        // are none, "" is returned.
        while (rset.next()) {
            info = rset.getString("IP_CREACION");
        }

        rset.close();
        stmt.close();

        return info;
    }

    /**
     * Obtiene la fecha creacion de la ip de un elemento
     *
     * @param elementoId
     * @param ip
     * @param conInfraestructura
     * @return
     * @throws java.lang.Exception
     */
    public static Date getFechaCreacionIp(int elementoId, String ip, Connection conInfraestructura) throws Exception {

        Date info = null;

        String sql = "SELECT FE_CREACION FROM INFO_IP WHERE ELEMENTO_ID='" + elementoId + "' "
                + "AND IP=?";

        PreparedStatement stmt = conInfraestructura.prepareStatement(sql);
        stmt.setString(1, ip);
        ResultSet rset = stmt.executeQuery();

        // If several rows exist, the last one returned wins; with none, null is returned. getDate
        // yields a java.sql.Date, which carries only the date part, so the time of creation is not
        // kept.
        while (rset.next()) {
            info = rset.getDate("FE_CREACION");
        }

        rset.close();
        stmt.close();

        return info;

    }

    /**
     * Graba una interface del elemento
     *
     * @param elementoId
     * @param nombreInterface
     * @param estado
     * @param conInfraestructura
     * @throws java.lang.Exception
     */
    public static void grabarInterfaceElemento(int elementoId, String nombreInterface,
            String estado, Connection conInfraestructura) throws Exception {

        int intId = obtenerSecuencia(conInfraestructura, "SEQ_INFO_INTERFACE_ELEMENTO", "INFO_INTERFACE_ELEMENTO");
        Statement stm = conInfraestructura.createStatement();
        String sqlStm = "INSERT INTO DB_INFRAESTRUCTURA.INFO_INTERFACE_ELEMENTO"
                + "(ID_INTERFACE_ELEMENTO, ELEMENTO_ID, NOMBRE_INTERFACE_ELEMENTO, DESCRIPCION_INTERFACE_ELEMENTO, "
                + "ESTADO, USR_CREACION, IP_CREACION, FE_CREACION) VALUES(?,?,?,?,?,?,?,?)";

        //se prepara el insert
        PreparedStatement pstm = conInfraestructura.prepareStatement(sqlStm, Statement.RETURN_GENERATED_KEYS);
        pstm.setInt(1, intId);
        pstm.setInt(2, elementoId);
        pstm.setString(3, nombreInterface);
        // The interface name is also stored as its description.
        pstm.setString(4, nombreInterface);
        pstm.setString(5, estado);
        pstm.setString(6, "root");
        pstm.setString(7, "0.0.0.0");

        Date fecha = new Date();
        pstm.setTimestamp(8, new java.sql.Timestamp(fecha.getTime()),
                    Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));

        pstm.execute();
        pstm.close();
        stm.close();

    }

    /**
     * Actualiza una interface del elemento
     *
     * @param interfaceId
     * @param nombreInterface
     * @param estado
     * @param conInfraestructura
     * @throws java.lang.Exception
     */
    public static void actualizarInterfaceElemento(int interfaceId, String nombreInterface,
            String estado, Connection conInfraestructura) throws Exception {

        Statement stm = conInfraestructura.createStatement();
        String sqlStm = "";

        // Only an empty estado skips the ESTADO column, and estado must not be null. The two SQL
        // forms take one and two parameters respectively.
        if (estado.equalsIgnoreCase("")) {
            sqlStm = "update INFO_INTERFACE_ELEMENTO set NOMBRE_INTERFACE_ELEMENTO=? "
                    + "WHERE ID_INTERFACE_ELEMENTO='" + interfaceId + "' ";
        } else {
            sqlStm = "update INFO_INTERFACE_ELEMENTO set NOMBRE_INTERFACE_ELEMENTO=?, "
                    + "ESTADO=? "
                    + "WHERE ID_INTERFACE_ELEMENTO='" + interfaceId + "' ";
        }

        //se prepara el update
        PreparedStatement pstm = conInfraestructura.prepareStatement(sqlStm);
        pstm.setString(1, nombreInterface);
        // This must follow the same condition as the branch above. Binding a second parameter to
        // the one-parameter update fails, and leaving it unbound in the two-parameter update fails
        // as well.
        if (!estado.equalsIgnoreCase("")) {
            pstm.setString(2, estado);
        }

        int rows_updated = pstm.executeUpdate();
        System.out.println("Se actualizo " + rows_updated + " fila");

        pstm.close();
        stm.close();

    }

    /**
     * Obtiene el nombre de una interface por el id del la interface
     *
     * @param interfaceId
     * @param conInfraestructura
     * @return
     * @throws java.lang.Exception
     */
    public static String getNombreInterfacePorId(int interfaceId, Connection conInfraestructura) throws Exception {

        String info = "";

        String sql = "SELECT NOMBRE_INTERFACE_ELEMENTO FROM INFO_INTERFACE_ELEMENTO WHERE ID_INTERFACE_ELEMENTO='" + interfaceId + "'";

        PreparedStatement stmt = conInfraestructura.prepareStatement(sql);
        ResultSet rset = stmt.executeQuery();

        // The last row returned wins. If the id does not exist, "" is returned.
        while (rset.next()) {
            info = rset.getString("NOMBRE_INTERFACE_ELEMENTO");
        }

        rset.close();
        stmt.close();

        return info;

    }

    /**
     * Obtiene las interface modelo de un modelo elemento
     *
     * @param modeloId
     * @param conInfraestructura
     * @return
     * @throws java.lang.Exception
     */
    public static ArrayList getInterfaceModeloPorModelo(int modeloId, Connection conInfraestructura) throws Exception {

        ArrayList info = new ArrayList();

        String sql = "SELECT ID_INTERFACE_MODELO AS ID, CANTIDAD_INTERFACE AS CANTIDAD, "
                + "FORMATO_INTERFACE AS FORMATO FROM ADMI_INTERFACE_MODELO WHERE MODELO_ELEMENTO_ID='" + modeloId + "'";

        PreparedStatement stmt = conInfraestructura.prepareStatement(sql);
        ResultSet rset = stmt.executeQuery();

        // Each row adds three entries in a fixed order: Integer id, Integer cantidad, String
        // formato. Callers must read the list in triples. Two rows give six entries, with the
        // second formato at index 5.
        while (rset.next()) {
            //interface modelo
            info.add(rset.getInt("ID"));
            //cantidad de interface
            info.add(rset.getInt("CANTIDAD"));
            //formato de la interface
            info.add(rset.getString("FORMATO"));
        }

        rset.close();
        stmt.close();

        return info;

    }


}
