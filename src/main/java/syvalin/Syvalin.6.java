package syvalin;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * All methods are static and leave transactions alone: none commits or rolls back, so whether a
 * change persists depends on the auto-commit setting of the Connection passed in. Lookups that
 * find no row return 0, an empty string or an empty list rather than throwing.
 */
public class Syvalin {

    /*
     * actualiza numeracion
     * en la tabla ADMI_NUMERACION
     */ 
    public static void actualizarNumeracion(int secuenciaNueva, String empresaId, String codigo, int oficinaId, Connection conComercial ) throws Exception
    {
        Statement stm = conComercial.createStatement();
        // SECUENCIA is set to the value given, not incremented, so the caller computes the next
        // number. Every row matching the three keys receives it.
        String sql = "update ADMI_NUMERACION set SECUENCIA='"+ secuenciaNueva+"' " 
                + "WHERE EMPRESA_ID=? "
                + "AND OFICINA_ID='" + oficinaId + "' "   
                + "AND CODIGO=?";     
        System.out.println("" + sql);
        PreparedStatement pstm = conComercial.prepareStatement(sql);
        pstm.setString(1, empresaId);
        pstm.setString(2, codigo);
        // The count is only printed; 0 rows is not treated as an error.
        int rows_updated = pstm.executeUpdate();
        System.out.println("Se actualizo " + rows_updated + " fila");
        pstm.close();
        stm.close();     
    }    
    
    
    /*
     * Obtiene datos de numeracion
     */
    public static ArrayList getNumeracion(String empresaId, int oficinaId, String codigo, Connection conComercial) throws Exception
    {
        ArrayList info = new ArrayList();
        String sql = "SELECT  NUMERACION_UNO AS UNO, NUMERACION_DOS AS DOS, SECUENCIA AS SECUENCIA "
    	        + "FROM ADMI_NUMERACION "
    	        + "WHERE EMPRESA_ID=? "
                + "AND OFICINA_ID='" + oficinaId + "' "
                + "AND CODIGO=?";
        PreparedStatement stmt = conComercial.prepareStatement(sql);
        stmt.setString(1, empresaId);
        stmt.setString(2, codigo);
        ResultSet rset = stmt.executeQuery();
        while (rset.next())
        {
            // The list is flat, with three entries per matching row in the order UNO, DOS,
            // SECUENCIA (the last as an Integer). One row gives size 3. Two rows give size 6, with
            // the second row at indexes 3 to 5. No row gives an empty list.
            info.add(rset.getString("UNO"));
            info.add(rset.getString("DOS"));
            info.add(rset.getInt("SECUENCIA"));
        }
        rset.close();
        stmt.close();
        return info;
    }
    
    /*
     * Obtiene Oficina por Persona Empresa Rol
     */
    public static int getOficinaPorPersonaEmpresaRol(int personaEmpresaRolId, Connection conComercial) throws Exception
    {
        int idOficina=0;
        String sql = "SELECT OFICINA_ID FROM INFO_PERSONA_EMPRESA_ROL WHERE ID_PERSONA_ROL='" + personaEmpresaRolId + "'";
        System.out.println("sql:" + sql);
        PreparedStatement stmt = conComercial.prepareStatement(sql);
        ResultSet rset = stmt.executeQuery();
        if (rset.next())
        {
            // 0 means no matching persona empresa rol, or a NULL OFICINA_ID, since getInt reads
            // NULL as 0.
            idOficina = rset.getInt("OFICINA_ID");
        }
        rset.close();
        stmt.close();
        return idOficina;
    }     
    
    
    /*
     * Obtiene el nombre del producto
     */
    public static String getNombreProducto(int idProducto, Connection conComercial) throws Exception
    {
        String nombre="";
        String sql = "SELECT DESCRIPCION_PRODUCTO FROM ADMI_PRODUCTO WHERE ID_PRODUCTO='" + idProducto + "'";
        PreparedStatement stmt = conComercial.prepareStatement(sql);
        ResultSet rset = stmt.executeQuery();
        if (rset.next())
        {
            // Stays "" when no product matches. A NULL description comes back as null, not "".
            nombre = rset.getString("DESCRIPCION_PRODUCTO");
        }
        rset.close();
        stmt.close();
        return nombre;
    }
    
    /*
     * Obtiene el producto por nombre
     */
    public static int getProductoPorNombre(String nombreProd, Connection conComercial) throws Exception
    {
        int info=0;
        String sql = "SELECT ID_PRODUCTO FROM ADMI_PRODUCTO WHERE DESCRIPCION_PRODUCTO=?";
        PreparedStatement stmt = conComercial.prepareStatement(sql);
        stmt.setString(1, nombreProd);
        ResultSet rset = stmt.executeQuery();
        // Matches the description exactly. Returns 0 when nothing matches, and the first row when
        // several products share a name.
        if (rset.next())
        {
            info = rset.getInt("ID_PRODUCTO");
        }
        rset.close();
        stmt.close();
        return info;
    }    
    
    /*
     * Obtiene el producto por plan cabecera
     */
    public static int getProductoPorPlanCab(int idPlan, Connection conComercial) throws Exception{
        int idProducto=0;
        String sql = "SELECT PRODUCTO_ID FROM INFO_PLAN_DET WHERE PLAN_ID='" + idPlan + "'";
        PreparedStatement stmt = conComercial.prepareStatement(sql);
        ResultSet rset = stmt.executeQuery();
        // Only the first detail row of the plan is used. A plan with several products yields one
        // of them, and which one is unspecified.
        if (rset.next())
        {
            idProducto = rset.getInt("PRODUCTO_ID");
        }
        rset.close();
        stmt.close();
        return idProducto;
    }
    
    /*
     * Obtiene plan cabecera por servicio
     */
    public static int getPlanCabPorServicio(int idServicio, Connection conComercial) throws Exception{
        int idPlan=0;
        String sql = "SELECT PLAN_ID FROM INFO_SERVICIO WHERE ID_SERVICIO='" + idServicio + "'";
        PreparedStatement stmt = conComercial.prepareStatement(sql);
        ResultSet rset = stmt.executeQuery();
        if (rset.next())
        {
            // 0 when the service does not exist or has a NULL PLAN_ID.
            idPlan = rset.getInt("PLAN_ID");
        }
        rset.close();
        stmt.close();
        return idPlan;
    }    
    
    /*
     * Graba el historial de un servicio
     */
    public static void grabarHistorialServicio (int servicioId, String estado, Connection conComercial) throws Exception{
        // The history ID is obtained before the insert and bound explicitly as the first column.
        int idHistorial = obtenerSecuencia(conComercial, "SEQ_INFO_SERVICIO_HISTORIAL", "INFO_SERVICIO_HISTORIAL");
    	Statement stm = conComercial.createStatement();
        PreparedStatement pstm = conComercial.prepareStatement("INSERT INTO DB_COMERCIAL.INFO_SERVICIO_HISTORIAL (ID_SERVICIO_HISTORIAL, SERVICIO_ID, USR_CREACION, FE_CREACION, IP_CREACION, ESTADO, OBSERVACION) VALUES(?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);
        pstm.setInt(1, idHistorial);
        pstm.setInt(2, servicioId);
        // Creator user, IP and observation are fixed values; only servicio and estado vary per
        // call.
        pstm.setString(3, "root");
        java.util.Date fecha = new java.util.Date();    
        // The Calendar fixes the zone the driver uses for this timestamp at GMT-5:00 instead of
        // the JVM default. TimeZone.getTimeZone silently returns GMT for an ID it cannot parse, so
        // keep the GMT-h:mm form.
        pstm.setTimestamp(4, new Timestamp(fecha.getTime()), Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")) );
                    
        pstm.setString(5, "0.0.0.0");
        pstm.setString(6, estado);
        pstm.setString(7, "Se migro el servicio");
        
        pstm.execute();
        stm.close(); 
        pstm.close();
    }
    
    /*
     * ACTUALIZA HISTORIALDEL SERVICIO
     */
    public static void actualizarHistorialServicio(int idHistorial, Connection conComercial) throws Exception
    {
        Statement stm = conComercial.createStatement();
        // The new state is always 'In-Corte'; the method takes no state argument.
        String sql = "update INFO_SERVICIO_HISTORIAL set ESTADO='In-Corte' where ID_SERVICIO_HISTORIAL='" + idHistorial + "'";     
        System.out.println("" + sql);
        PreparedStatement pstm = conComercial.prepareStatement(sql);
        int rows_updated = pstm.executeUpdate();
        System.out.println("Se actualizo " + rows_updated + " fila");
        pstm.close();
        stm.close();     
    }       
    
    
    /*
     * Actualiza el estado del servicio
     */
    public static void actualizarEstadoServicio(int servicioId, String estado, Connection conComercial) throws Exception
    {
        Statement stm = conComercial.createStatement();
        String sql = "update INFO_SERVICIO set ESTADO=? "
                + "where ID_SERVICIO='" + servicioId + "'";      
        System.out.println("" + sql);
        PreparedStatement pstm = conComercial.prepareStatement(sql);
        pstm.setString(1, estado);
        // Any estado string is written as given, with no check against known states.
        int rows_updated = pstm.executeUpdate();
        System.out.println("Se actualizo " + rows_updated + " fila");
        pstm.close();
        stm.close();     
    }      
    
    
    /*
     * Obtiene Servicios y el estado en el historial de los servicios
     */
    public static ArrayList getServicioyHistorialServicio(Connection conComercial) throws Exception
    {
        ArrayList info = new ArrayList();
        String sql = "SELECT SERVICIO.ID_SERVICIO AS IDSERVICIO, SERVICIO.ESTADO AS ESTADOSERVICIO, HISTORIAL.ESTADO AS ESTADOHISTORIAL, PUNTO.LOGIN "
    	        + "FROM INFO_SERVICIO SERVICIO, INFO_SERVICIO_HISTORIAL HISTORIAL, INFO_PUNTO PUNTO "
                + "WHERE SERVICIO.ID_SERVICIO = HISTORIAL.SERVICIO_ID "
                + "AND SERVICIO.ESTADO LIKE 'In%' "
                + "AND SERVICIO.PUNTO_ID=PUNTO.ID_PUNTO";
        PreparedStatement stmt = conComercial.prepareStatement(sql);
        ResultSet rset = stmt.executeQuery();
        while (rset.next())
        {
            // Only the service ID is collected, once per joined history row, so a service with
            // three history rows appears three times. Deduplicate before doing per-service work.
            info.add(rset.getInt("IDSERVICIO"));
        }
        rset.close();
        stmt.close();
        return info;
    }      
    
    /*
     * Obtiene el ID del punto por el login
     */
    public static int getPuntoPorLogin(String login, Connection conComercial) throws Exception
    {
        int idPunto=0;
        String sql = "SELECT ID_PUNTO FROM INFO_PUNTO WHERE LOGIN=?";
        PreparedStatement stmt = conComercial.prepareStatement(sql);
        stmt.setString(1, login);
        ResultSet rset = stmt.executeQuery();
        if (rset.next())
        {
            // Matches the login exactly; 0 when no punto has it.
            idPunto = rset.getInt("ID_PUNTO");
        }
        rset.close();
        stmt.close();
        return idPunto;
    }    
    
    /*
     * Actualiza el activo fijo del NAF
     */
    public static void actualizarActivoFijoNaf(String serie, int saldo, String estado, Connection conNaf) throws Exception
    {
        Statement stm = conNaf.createStatement();
        // ESTADO is always written as 'IN', and only SALDO comes from the arguments. Every row
        // with the given serial is updated.
        String sql = "update IN_ARTICULOS_INSTALACION set ESTADO='IN', SALDO='" + saldo + "'"     
                + "where NUMERO_SERIE=?";      
        System.out.println("" + sql);
        PreparedStatement pstm = conNaf.prepareStatement(sql);
        pstm.setString(1, serie);
        int rows_updated = pstm.executeUpdate();
        System.out.println("Se actualizo " + rows_updated + " fila");
        pstm.close();
        stm.close();     
    }    
    
    /*
     * Obtiene estado y saldo del elemento segun el serial en naf
     */
    public static ArrayList getSaldoEstadoPorSerieNaf(String serie, Connection conNaf) throws Exception
    {
        ArrayList info=new ArrayList();
        String sql = "SELECT SALDO, ESTADO FROM IN_ARTICULOS_INSTALACION WHERE NUMERO_SERIE = ?";
        PreparedStatement stmt = conNaf.prepareStatement(sql);
        stmt.setString(1, serie);
        ResultSet rset = stmt.executeQuery();
        if (rset.next())
        {
            // The result is [saldo as Integer, estado as String] from the first row only, or empty
            // when the serial is unknown. A NULL SALDO reads as 0.
            info.add(rset.getInt("SALDO")); 
            info.add(rset.getString("ESTADO"));
        }
        rset.close();
        stmt.close();
        return info;
    }           
    
    /*
     * Actualiza la persona 
     */
    public static void actualizarPersona(int idPersona, Connection conComercial) throws Exception
    {
        Statement stm = conComercial.createStatement();
        // Always sets 'Cancelado'. The persona empresa rol, contract and punto updates work the
        // same way, each as its own statement, and the caller decides their order.
        String sql = "update INFO_PERSONA set ESTADO='Cancelado' where ID_PERSONA='" + idPersona + "'";      
        System.out.println("" + sql);
        PreparedStatement pstm = conComercial.prepareStatement(sql);
        int rows_updated = pstm.executeUpdate();
        System.out.println("Se actualizo " + rows_updated + " fila");
        pstm.close();
        stm.close();     
    }       
    
    /*
     * Obtiene persona por persona empresa rol
     */
    public static int getPersonaPorPersonaEmpresaRol(int idEmpresaPersonaRol, Connection conComercial) throws Exception
    {
        int idPersona = 0;
        String sql = "SELECT PERSONA_ID FROM INFO_PERSONA_EMPRESA_ROL WHERE ID_PERSONA_ROL='" + idEmpresaPersonaRol + "'";
        PreparedStatement stmt = conComercial.prepareStatement(sql);
        ResultSet rset = stmt.executeQuery();
        // With several matching rows the loop keeps the last one read. There is no ORDER BY, so
        // the database decides which row that is.
        while (rset.next())
        {
            idPersona = rset.getInt("PERSONA_ID");
        }
        rset.close();
        stmt.close();
        return idPersona;
    }    
    
    
    /*
     * Actualiza la persona empresa rol
     */
    public static void actualizarPersonaEmpresaRol(int idPersonaEmpresaRol, Connection conComercial) throws Exception
    {
        Statement stm = conComercial.createStatement();
        String sql = "update INFO_PERSONA_EMPRESA_ROL set ESTADO='Cancelado' where ID_PERSONA_ROL='" + idPersonaEmpresaRol + "'";      
        System.out.println("" + sql);
        PreparedStatement pstm = conComercial.prepareStatement(sql);
        int rows_updated = pstm.executeUpdate();
        System.out.println("Se actualizo " + rows_updated + " fila");
        pstm.close();
        stm.close();     
    }     
    
    /*
     * Actualiza el contrato a cancelado
     */
    public static void actualizarContrato(int idContrato, Connection conComercial) throws Exception
    {
        Statement stm = conComercial.createStatement();
        String sql = "update INFO_CONTRATO set ESTADO='Cancelado' where ID_CONTRATO='" + idContrato + "'";      
        System.out.println("" + sql);
        PreparedStatement pstm = conComercial.prepareStatement(sql);
        int rows_updated = pstm.executeUpdate();
        System.out.println("Se actualizo " + rows_updated + " fila");
        pstm.close();
        stm.close();     
    }    
    
    /*
     * Obtiene contrato por persona empresa rol
     */
    public static int getContratoPorPersonaEmpresaRol(int idEmpresaPersonaRol, Connection conComercial) throws Exception
    {
        int idContrato = 0;
        String sql = "SELECT ID_CONTRATO FROM INFO_CONTRATO WHERE PERSONA_EMPRESA_ROL_ID='" + idEmpresaPersonaRol + "'";
        PreparedStatement stmt = conComercial.prepareStatement(sql);
        ResultSet rset = stmt.executeQuery();
        // The same last-row rule applies: if a persona empresa rol has several contracts, the one
        // returned depends on the row order from the database. 0 means none was found.
        while (rset.next())
        {
            idContrato = rset.getInt("ID_CONTRATO");
        }
        rset.close();
        stmt.close();
        return idContrato;
    }        
    
    
    /*
     * Obtiene el punto Persona Empresa Rol
     */
    public static ArrayList getPuntosPorPersonaEmpresaRol(int idEmpresaPersonaRol, Connection conComercial) throws Exception
    {
        ArrayList puntos = new ArrayList();
        String sql = "SELECT ID_PUNTO FROM INFO_PUNTO WHERE PERSONA_EMPRESA_ROL_ID='" + idEmpresaPersonaRol + "'";
        PreparedStatement stmt = conComercial.prepareStatement(sql);
        ResultSet rset = stmt.executeQuery();
        while (rset.next())
        {
            // Empty list when the persona empresa rol has no puntos.
            puntos.add(rset.getInt("ID_PUNTO"));
        }
        rset.close();
        stmt.close();
        return puntos;
    }
    
    /*
     * Obtiene persona empresa rol por punto
     */
    public static int getPersonaEmpresaRolPorPunto(int idPunto, Connection conComercial) throws Exception
    {
        int personaEmpresaRolId = 0;
        String sql = "SELECT PERSONA_EMPRESA_ROL_ID FROM INFO_PUNTO WHERE ID_PUNTO='" + idPunto + "'";
        System.out.println("sql:" + sql);
        PreparedStatement stmt = conComercial.prepareStatement(sql);
        ResultSet rset = stmt.executeQuery();
        while (rset.next())
        {
            // Keeps the last row read; 0 when the punto does not exist or its column is NULL.
            personaEmpresaRolId = rset.getInt("PERSONA_EMPRESA_ROL_ID");
        }
        rset.close();
        stmt.close();
        return personaEmpresaRolId;
    }  
    
    /*
     * Obtiene los servicios de un punto
     */
    public static ArrayList getServiciosPorPunto(int idPunto, Connection conComercial) throws Exception
    {
        ArrayList servicios = new ArrayList();
        String sql = "SELECT ID_SERVICIO FROM INFO_SERVICIO WHERE PUNTO_ID='" + idPunto + "'";
        PreparedStatement stmt = conComercial.prepareStatement(sql);
        ResultSet rset = stmt.executeQuery();
        while (rset.next())
        {
            // Services in every state are returned, not only active ones.
            servicios.add(rset.getInt("ID_SERVICIO"));
        }
        rset.close();
        stmt.close();
        return servicios;
    }    
    
    /*
     * Obtene el estado de un punto 
     */
    public static String getEstadoDelPunto(int idPunto, Connection conComercial) throws Exception
    {
        String estado="";
        String sql = "SELECT ESTADO FROM INFO_PUNTO WHERE ID_PUNTO='" + idPunto + "'";
        PreparedStatement stmt = conComercial.prepareStatement(sql);
        ResultSet rset = stmt.executeQuery();
        while (rset.next())
        {
            // "" when the punto does not exist; null when it exists with a NULL ESTADO.
            estado = rset.getString("ESTADO");
        }
        rset.close();
        stmt.close();
        return estado;
    }       
    
    /*
     * Obtene el estado de un servicio
     */
    public static String getEstadoDelServicio(int idServicio, Connection conComercial) throws Exception
    {
        String estado="";
        String sql = "SELECT ESTADO FROM INFO_SERVICIO WHERE ID_SERVICIO='" + idServicio + "'";
        PreparedStatement stmt = conComercial.prepareStatement(sql);
        ResultSet rset = stmt.executeQuery();
        while (rset.next())
        {
            // Same rule as getEstadoDelPunto: "" for no row, null for a NULL ESTADO.
            estado = rset.getString("ESTADO");
        }
        rset.close();
        stmt.close();
        return estado;
    }     
       
    /*
     * Obtiene el punto por el servicio
     */
    public static int getPuntoPorServicio(int idServicio, Connection conComercial) throws Exception
    {
        int idPunto = 0;
        String sql = "SELECT PUNTO_ID FROM INFO_SERVICIO WHERE ID_SERVICIO='" + idServicio + "'";
        PreparedStatement stmt = conComercial.prepareStatement(sql);
        ResultSet rset = stmt.executeQuery();
        while (rset.next())
        {
            // Keeps the last row read; 0 when the service does not exist.
            idPunto = rset.getInt("PUNTO_ID");
        }
        rset.close();
        stmt.close();
        return idPunto;
    }
    
    /*
     * Actualiza el punto a cancelado
     */
    public static void actualizarPunto(int idPunto, Connection conComercial) throws Exception
    {
        Statement stm = conComercial.createStatement();
        String sql = "update INFO_PUNTO set ESTADO='Cancelado' where ID_PUNTO='" + idPunto + "'";      
        System.out.println("" + sql);
        PreparedStatement pstm = conComercial.prepareStatement(sql);
        int rows_updated = pstm.executeUpdate();
        System.out.println("Se actualizo " + rows_updated + " fila");
        pstm.close();
        stm.close();     
    } 
    
    /*
     * Obtiene los servicios de una consulta personalizada
     */
    public static ArrayList getServiciosPersonalizado(String sql, Connection conComercial) throws Exception
    {
        ArrayList servicios = new ArrayList();
        int idServicio=0;
        PreparedStatement stmt = conComercial.prepareStatement(sql);
        ResultSet rset = stmt.executeQuery();
        while (rset.next())
        {
            // The query text runs verbatim with no bound parameters. It must return a column
            // labelled ID_SERVICIO, otherwise getInt throws SQLException.
            idServicio = rset.getInt("ID_SERVICIO");         
            servicios.add(idServicio);
        }
        rset.close();
        stmt.close();
        return servicios;
    } 
    
    /*
     * Obtiene el servicio con ID 41678
     */
    public static ArrayList getTodosServicios(Connection conComercial) throws Exception
    {
       ArrayList servicios = new ArrayList();
        int idServicio=0;
        // Returns a list holding just this ID, or an empty list if that row is absent.
        String sql ="SELECT ID_SERVICIO FROM INFO_SERVICIO WHERE ID_SERVICIO='41678'"; 
        PreparedStatement stmt = conComercial.prepareStatement(sql);
        ResultSet rset = stmt.executeQuery();
        while (rset.next())
        {
            idServicio = rset.getInt("ID_SERVICIO");            
            servicios.add(idServicio);
        }
        rset.close();
        stmt.close();
        return servicios;       
    }
    
    /*
     * Obtiene los servicios en estado ACTIVO
     */
    public static ArrayList getServicios(Connection conComercial) throws Exception
    {
        ArrayList servicios = new ArrayList();
        int idServicio=0;
        // This is the same query as in getServiciosActivos, so both return the same list. A change
        // to the state filter belongs in both.
        String sql ="SELECT ID_SERVICIO FROM INFO_SERVICIO WHERE ESTADO = 'Activo'"; 
        PreparedStatement stmt = conComercial.prepareStatement(sql);
        ResultSet rset = stmt.executeQuery();
        while (rset.next())
        {
            idServicio = rset.getInt("ID_SERVICIO");            
            servicios.add(idServicio);
        }
        rset.close();
        stmt.close();
        return servicios;       
    }    
    
    
    /*
     * Obtiene los servicios en estado ACTIVO
     */
    public static ArrayList getServiciosActivos(Connection conComercial) throws Exception
    {
        ArrayList servicios = new ArrayList();
        int idServicio=0;
        
        String sql = "SELECT ID_SERVICIO FROM INFO_SERVICIO WHERE ESTADO = 'Activo'";
        PreparedStatement stmt = conComercial.prepareStatement(sql);
        ResultSet rset = stmt.executeQuery();
        while (rset.next())
        {
            idServicio = rset.getInt("ID_SERVICIO");            
            servicios.add(idServicio);
        }
        rset.close();
        stmt.close();
        return servicios;
    }    
    
    /*
     * Obtiene Historiales de un servicio
     */
    public static ArrayList getHistorialServicio(int idServicio, Connection conComercial) throws Exception
    {
        ArrayList historial = new ArrayList();
        String sql = "SELECT ID_SERVICIO_HISTORIAL, FE_CREACION, ESTADO, OBSERVACION FROM INFO_SERVICIO_HISTORIAL "
                + "WHERE SERVICIO_ID='" + idServicio + "' "
                + "ORDER BY FE_CREACION ASC";
        PreparedStatement stmt = conComercial.prepareStatement(sql);
        ResultSet rset = stmt.executeQuery();
        while (rset.next())
        {
            int idHistorial = rset.getInt("ID_SERVICIO_HISTORIAL");
            // FE_CREACION is read as text, so its format is the driver's string form of the
            // column, not a fixed pattern.
            String feCreacion = rset.getString("FE_CREACION");  
            String estado = rset.getString("ESTADO");
            String observacion = rset.getString("OBSERVACION");
            // Each entry is one pipe-joined string, e.g. "15|<FE_CREACION text>|Activo|Se migro el
            // servicio". A NULL column appears as the text "null". A pipe inside OBSERVACION adds
            // a field, so split with a limit of 4 if observations may contain one.
            historial.add(idHistorial + "|" + feCreacion + "|" + estado + "|" + observacion);
        }
        rset.close();
        stmt.close();
        return historial;
    }   
    
    /*
     * Obtiene Historial por un servicio por FECHA
     */
    public static ArrayList getHistorialServicioFecha(int idServicio, Connection conComercial) throws Exception
    {
        ArrayList historial = new ArrayList();
        String sql = "SELECT ID_SERVICIO_HISTORIAL, FE_CREACION, ESTADO, OBSERVACION FROM INFO_SERVICIO_HISTORIAL "
                + "WHERE SERVICIO_ID='" + idServicio + "' "
                + "AND FE_CREACION >= \"TO_DATE\" ('01/08/2013', 'dd/mm/yyyy')"
                + "ORDER BY FE_CREACION ASC";
        PreparedStatement stmt = conComercial.prepareStatement(sql);
        ResultSet rset = stmt.executeQuery();
        while (rset.next())
        {
            int idHistorial = rset.getInt("ID_SERVICIO_HISTORIAL");
            String feCreacion = rset.getString("FE_CREACION");  
            String estado = rset.getString("ESTADO");
            String observacion = rset.getString("OBSERVACION");
            // Entries have the same format as in getHistorialServicio. Only rows at or after the
            // cutoff written into the query are returned, and that cutoff is not a parameter.
            historial.add(idHistorial + "|" + feCreacion + "|" + estado + "|" + observacion);
        }
        rset.close();
        stmt.close();
        return historial;
    }
    
    /*
     * Elimina Historiales de Servicio
     */
    public static void eliminarHistorialServicio(int idHistorial, Connection conComercial) throws Exception
    {
    	Statement stm = conComercial.createStatement();
        PreparedStatement pstm = conComercial.prepareStatement("DELETE FROM INFO_SERVICIO_HISTORIAL WHERE ID_SERVICIO_HISTORIAL='" + idHistorial + "'", Statement.RETURN_GENERATED_KEYS);
        // Deleting an ID that does not exist changes nothing and raises no error.
        pstm.executeUpdate();
        pstm.close();
        stm.close();
    }
   
}
