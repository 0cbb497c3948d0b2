package syvalin;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * Holds the ids created by the last ingresarCpe call. The fields are static, so every call
 * overwrites them and all callers share them.
 */
public class Syvalin {

    public static int idElemento = 0;
    public static int idIpElemento = 0;
    public static int idUbicacion = 0;
    public static int idEmpresaElemento = 0;
    public static int idEmpresaElementoUbica = 0;
    public static int idHistorialElemento = 0;

    //obtenemos el perfil del elemento de acuerdo a las capacidades de bajada y subida
    public static String getPerfilPorValores(Connection conInfraestructura, int idElemento, String cap1, String cap2) throws Exception {
        String nombre = "";
        String sql = "SELECT DETALLE_VALOR FROM INFO_DETALLE_ELEMENTO WHERE ELEMENTO_ID='"+idElemento+"' "
                + "AND DETALLE_NOMBRE='PERFIL' "
                + "AND DETALLE_DESCRIPCION=?";
        PreparedStatement stmt = conInfraestructura.prepareStatement(sql);
        stmt.setString(1, "d"+cap1+"u"+cap2);
        ResultSet rset = stmt.executeQuery();
        if (rset.next()) {
            nombre = rset.getString("DETALLE_VALOR");
        }		
        rset.close();
        stmt.close();
        return nombre;
    }

    //actualizar el estado de la interface del dslam
    public static void actualizarEstadoInterfaceDslam(int idInterfaceDslam, Connection conInfraestructura) throws Exception {
        Statement stm;
        stm = conInfraestructura.createStatement();
        String sql = "update INFO_INTERFACE_ELEMENTO set ESTADO='connected' where ID_INTERFACE_ELEMENTO='" + idInterfaceDslam + "'";
        System.out.println("" + sql);
        PreparedStatement pstm = conInfraestructura.prepareStatement(sql);
        int rows_updated = pstm.executeUpdate();
        System.out.println("Se actualizo " + rows_updated + " fila");
        pstm.close();
        stm.close();
    }

    //grabar enlace
    public static void grabarEnlace(int idElementoDslam, int idElementoCpe, int tipoMedioId, String estado, Connection conInfraestructura) throws Exception {
        int idEnlace = 0;
        String sql = "SELECT ID_ENLACE FROM INFO_ENLACE WHERE INTERFACE_ELEMENTO_INI_ID='" + idElementoDslam + "'";
        PreparedStatement stmt2 = conInfraestructura.prepareStatement(sql);
        ResultSet rset2 = stmt2.executeQuery();
        if (rset2.next()) {
            idEnlace = rset2.getInt("ID_ENLACE");
        }
        rset2.close();
        stmt2.close();
        // An id of 0 means the select found no link, so this relies on 0 never being a real
        // ID_ENLACE.
        if (idEnlace == 0) {
            idEnlace = obtenerSecuencia(conInfraestructura, "SEQ_INFO_ENLACE", "INFO_ENLACE");
            Statement stm;
            stm = conInfraestructura.createStatement();
            PreparedStatement pstm = conInfraestructura.prepareStatement("INSERT INTO DB_INFRAESTRUCTURA.INFO_ENLACE (ID_ENLACE, INTERFACE_ELEMENTO_INI_ID, INTERFACE_ELEMENTO_FIN_ID, TIPO_MEDIO_ID, TIPO_ENLACE, ESTADO, USR_CREACION, FE_CREACION, IP_CREACION) VALUES(?,?,?,?,?,?,?,?,?)", PreparedStatement.RETURN_GENERATED_KEYS);
            pstm.setInt(1, idEnlace);
            pstm.setInt(2, idElementoDslam);
            pstm.setInt(3, idElementoCpe);
            pstm.setInt(4, tipoMedioId);
            pstm.setString(5, "PRINCIPAL");
            pstm.setString(6, "Activo");
            pstm.setString(7, "root");
            java.util.Date fecha = new java.util.Date();	
            // The calendar makes the driver write the current time as GMT-5 wall-clock time, not
            // in the JVM's zone.
            pstm.setTimestamp(8,new java.sql.Timestamp(fecha.getTime()),Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
            pstm.setString(9, "0.0.0.0");
            pstm.execute();
            stm.close();
            pstm.close();
        } else {
            Statement stm;
            stm = conInfraestructura.createStatement();
            sql = "update INFO_ENLACE set INTERFACE_ELEMENTO_FIN_ID='" + idElementoCpe + "' where ID_ENLACE='" + idEnlace + "'";
            System.out.println("" + sql);
            PreparedStatement pstm = conInfraestructura.prepareStatement(sql);
            int rows_updated = pstm.executeUpdate();
            System.out.println("Se actualizo " + rows_updated + " fila");
            pstm.close();
            stm.close();
        }
    }

    //ingresar cpe
    public static void ingresarCpe(Connection conInfraestructura, Connection conComercial, Connection conGeneral,String nombreCpe, String ipCpe, String modeloCpe, String serieCpe, int idServicio) throws Exception {
    	int idModeloCpe= escogerModeloMigracion(conInfraestructura, modeloCpe);
    	int idElementoDslam=0, idInterfaceDslam=0;
    	String sql="SELECT ELEMENTO_ID, INTERFACE_ELEMENTO_ID FROM INFO_SERVICIO WHERE ID_SERVICIO='"+idServicio+"'";
        PreparedStatement stmt2 = conComercial.prepareStatement(sql);
        ResultSet rset2 = stmt2.executeQuery();
        // Only the first service row is used. If the service is not found, both ids stay 0 and the
        // link step is skipped.
        if (rset2.next()) {
            idElementoDslam = rset2.getInt("ELEMENTO_ID");
            idInterfaceDslam = rset2.getInt("INTERFACE_ELEMENTO_ID");
        }
        rset2.close();
        stmt2.close();   	
    	// The parroquia is resolved before any insert, so the ubicación row can reference it.
    	int idParroquia=obtenerParroquiaPorServicio(conComercial, conGeneral, idServicio);

        /*************INGRESAR ELEMENTO**************/
        System.out.println("INGRESANDO ELEMENTO CPE");
        idElemento= obtenerSecuencia(conInfraestructura, "SEQ_INFO_ELEMENTO", "");
        System.out.println("idElemento:"+idElemento);
		System.out.println("modeloElementoCpe:"+idModeloCpe);
		System.out.println("ingresando elemento");
		Statement stm;
		stm = conInfraestructura.createStatement();
		PreparedStatement pstm = conInfraestructura.prepareStatement("INSERT INTO DB_INFRAESTRUCTURA.INFO_ELEMENTO (ID_ELEMENTO, MODELO_ELEMENTO_ID, NOMBRE_ELEMENTO, DESCRIPCION_ELEMENTO, SERIE_FISICA, VERSION_OS, USR_RESPONSABLE, USR_CREACION, IP_CREACION, FE_CREACION) VALUES(?,?,?,?,?,?,?,?,?,?)", PreparedStatement.RETURN_GENERATED_KEYS);
		pstm.setInt(1, idElemento);
		pstm.setInt(2, idModeloCpe);
		pstm.setString(3, nombreCpe);
		pstm.setString(4, "Dispositivo CPE TTCO");
		pstm.setString(5, serieCpe);
		pstm.setString(6, "ios");
		pstm.setString(7, "root");
		pstm.setString(8, "root");
		pstm.setString(9, "0.0.0.0");
		java.util.Date fecha = new java.util.Date();	
		pstm.setTimestamp(10,new java.sql.Timestamp(fecha.getTime()),Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
		pstm.execute();
		pstm.close();
		stm.close();
		
		/*************INGRESAR IP DEL ELEMENTO**************/
		idIpElemento=obtenerSecuencia(conInfraestructura, "SEQ_INFO_IP", "INFO_IP");
		System.out.println("ipElemento:"+idIpElemento);
		System.out.println("ingresando ip del elemento");    	
		stm = conInfraestructura.createStatement();
		pstm = conInfraestructura.prepareStatement("INSERT INTO DB_INFRAESTRUCTURA.INFO_IP (ID_IP, ELEMENTO_ID, IP, TIPO_IP, USR_CREACION, IP_CREACION, FE_CREACION) VALUES(?,?,?,?,?,?,?)", PreparedStatement.RETURN_GENERATED_KEYS);
		pstm.setInt(1, idIpElemento);
		pstm.setInt(2, idElemento);
		pstm.setString(3, ipCpe);
		pstm.setString(4, "ipv4");
		pstm.setString(5, "root");
		pstm.setString(6, "0.0.0.0");
		fecha = new java.util.Date();	
		pstm.setTimestamp(7,new java.sql.Timestamp(fecha.getTime()),Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
		pstm.execute();
		pstm.close();
		stm.close();  	
		
		/*************INGRESAR UBICACION DEL ELEMENTO**************/
		idUbicacion=obtenerSecuencia(conInfraestructura, "SEQ_INFO_UBICACION", "INFO_UBICACION");
		System.out.println("ingresando ubicacion");    	
		stm = conInfraestructura.createStatement();
		pstm = conInfraestructura.prepareStatement("INSERT INTO DB_INFRAESTRUCTURA.INFO_UBICACION (ID_UBICACION, PARROQUIA_ID, USR_CREACION, IP_CREACION, FE_CREACION, DIRECCION_UBICACION, LONGITUD_UBICACION, LATITUD_UBICACION, ALTURA_SNM) VALUES(?,?,?,?,?,?,?,?,?)", PreparedStatement.RETURN_GENERATED_KEYS);
		pstm.setInt(1, idUbicacion);
		pstm.setInt(2, idParroquia);    			
		pstm.setString(3, "root");
		pstm.setString(4, "0.0.0.0");
		fecha = new java.util.Date();	
		pstm.setTimestamp(5,new java.sql.Timestamp(fecha.getTime()),Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
		pstm.setString(6, "NA");
		float f=1;
		pstm.setFloat(7, f);
		pstm.setFloat(8, f);
		pstm.setFloat(9, f);
		pstm.execute();
		pstm.close();
		stm.close();
		
		/*************INGRESAR EMPRESA ELEMENTO**************/
		idEmpresaElemento=obtenerSecuencia(conInfraestructura, "SEQ_INFO_EMPRESA_ELEMENTO", "INFO_EMPRESA_ELEMENTO");
		System.out.println("ingresando empresa elemento");    	
		stm = conInfraestructura.createStatement();
		pstm = conInfraestructura.prepareStatement("INSERT INTO DB_INFRAESTRUCTURA.INFO_EMPRESA_ELEMENTO (ID_EMPRESA_ELEMENTO, EMPRESA_COD, ELEMENTO_ID, ESTADO, USR_CREACION, IP_CREACION, FE_CREACION) VALUES(?,?,?,?,?,?,?)", PreparedStatement.RETURN_GENERATED_KEYS);
		pstm.setInt(1, idEmpresaElemento);
		// The same empresa code "09" is written here and in the empresa-elemento-ubica row. Both
		// rows must agree for the element.
		pstm.setString(2, "09");
		pstm.setInt(3, idElemento);
		pstm.setString(4, "Activo");
		pstm.setString(5, "root");
		pstm.setString(6, "0.0.0.0");
		fecha = new java.util.Date();	
		pstm.setTimestamp(7,new java.sql.Timestamp(fecha.getTime()),Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
		pstm.execute();
		pstm.close();
		stm.close();

		/*************INGRESAR EMPRESA ELEMENTO UBICA**************/
		idEmpresaElementoUbica=obtenerSecuencia(conInfraestructura, "SEQ_INFO_EMPRESA_ELEMENTO_UBI", "INFO_EMPRESA_ELEMENTO_UBICA");
		System.out.println("ingresando empresa elemento ubica");    	
		stm = conInfraestructura.createStatement();
		pstm = conInfraestructura.prepareStatement("INSERT INTO DB_INFRAESTRUCTURA.INFO_EMPRESA_ELEMENTO_UBICA (ID_EMPRESA_ELEMENTO_UBICACION, EMPRESA_COD, ELEMENTO_ID, UBICACION_ID, USR_CREACION, IP_CREACION, FE_CREACION) VALUES(?,?,?,?,?,?,?)", PreparedStatement.RETURN_GENERATED_KEYS);
		pstm.setInt(1, idEmpresaElementoUbica);
		pstm.setString(2, "09");
		pstm.setInt(3, idElemento);
		pstm.setInt(4, idUbicacion);
		pstm.setString(5, "root");
		pstm.setString(6, "0.0.0.0");
		fecha = new java.util.Date();	
		pstm.setTimestamp(7,new java.sql.Timestamp(fecha.getTime()),Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
		pstm.execute();
		pstm.close();
		stm.close();

		/*************INGRESAR HISTORIAL ELEMENTO**************/
		idHistorialElemento=obtenerSecuencia(conInfraestructura, "SEQ_INFO_HISTORIAL_ELEMENTO", "INFO_HISTORIAL_ELEMENTO");
		System.out.println("ingresando historial elemento...");    	
		stm = conInfraestructura.createStatement();
		pstm = conInfraestructura.prepareStatement("INSERT INTO DB_INFRAESTRUCTURA.INFO_HISTORIAL_ELEMENTO (ID_HISTORIAL, ELEMENTO_ID, ESTADO_ELEMENTO, USR_CREACION, IP_CREACION, FE_CREACION) VALUES(?,?,?,?,?,?)", PreparedStatement.RETURN_GENERATED_KEYS);
		pstm.setInt(1, idHistorialElemento);
		pstm.setInt(2, idElemento);
		pstm.setString(3, "Activo");
		pstm.setString(4, "root");
		pstm.setString(5, "0.0.0.0");
		fecha = new java.util.Date();	
		pstm.setTimestamp(6,new java.sql.Timestamp(fecha.getTime()),Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
		pstm.execute();
		pstm.close();
		stm.close();
		
		
		System.out.println("ingresando interfaces del cpe");
		// The interfaces must exist before obtenerInterfacesCpe runs, because the link's end
		// interface is taken from them.
		crearInterfacesElementos(idElemento, idModeloCpe, conInfraestructura);
		
		System.out.println("grabando enlace");
		// A service without a DSLAM element gets a CPE with no link, and no DSLAM interface is
		// touched.
		if(idElementoDslam!=0){
        int idUM = obtenerTipoMedio(conInfraestructura, "Cobre");
        System.out.println("um:"+idUM);
        int idInterfaceCpe = obtenerInterfacesCpe(conInfraestructura, idElemento);
        System.out.println("interface cpe:"+idInterfaceCpe);		
		// The link joins the service's DSLAM interface to the new CPE interface, with "Cobre" as
		// the medium.
		grabarEnlace(idInterfaceDslam, idInterfaceCpe, idUM, "Activo", conInfraestructura);
		System.out.println("actualizando estado interface dslam");
        // The DSLAM interface is only marked connected after the link has been written or updated.
        actualizarEstadoInterfaceDslam(idInterfaceDslam, conInfraestructura);
		}
    }

}
