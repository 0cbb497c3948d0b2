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
 * Static lookups and inserts over JDBC connections owned by the caller. Each method closes only
 * the statements it opens, and commit is left to the caller. A missing row gives 0 or "" instead
 * of an error.
 */
public class Syvalin {
    
    /**
     * Returns the id of the first element whose name starts with nombre, or 0 when none does. The
     * match is a prefix LIKE, so "% " and "_" inside nombre act as wildcards, and with several
     * matches the row returned depends on the database's order.
     */
    public static int getElementoPorNombre(Connection conInfraestructura, String nombre) throws Exception
    {        
        String sql;
        int tipo = 0;

        sql = "select ID_ELEMENTO from DB_INFRAESTRUCTURA.INFO_ELEMENTO"
                + " where NOMBRE_ELEMENTO LIKE ? ";
        
        PreparedStatement stmt2 = conInfraestructura.prepareStatement(sql);
        stmt2.setString(1, nombre + "%");
        ResultSet rset2 = stmt2.executeQuery();
        
        if(rset2.next())
        {
            tipo = rset2.getInt("ID_ELEMENTO"); 
        }

        rset2.close();

        stmt2.close();
        
        return tipo;
    }    
    
    /**
     * Returns the ids of elements whose type name starts with "CPE" and that have a physical
     * serial number. Elements without a serial are left out.
     */
    public static ArrayList getElementos(Connection conInfraestructura) throws Exception
    {
        ArrayList elementos = new ArrayList();
        
        int elemento = 0;
        String sql;

        sql = "SELECT ELEMENTO.ID_ELEMENTO AS ID_ELEMENTO"
                + " FROM INFO_ELEMENTO ELEMENTO, ADMI_MODELO_ELEMENTO MODELO, ADMI_TIPO_ELEMENTO TIPO"
                + " WHERE ELEMENTO.MODELO_ELEMENTO_ID = MODELO.ID_MODELO_ELEMENTO "
                + "AND MODELO.TIPO_ELEMENTO_ID = TIPO.ID_TIPO_ELEMENTO "
                + "AND TIPO.NOMBRE_TIPO_ELEMENTO LIKE 'CPE%'"
                + " AND ELEMENTO.SERIE_FISICA IS NOT NULL";
        
        PreparedStatement stmt = conInfraestructura.prepareStatement(sql);
        ResultSet rset = stmt.executeQuery();
        
        while(rset.next())
        {           
           elemento = rset.getInt("ID_ELEMENTO"); 
           elementos.add(elemento);
        }

        rset.close();

        stmt.close();
        
        return elementos;
    }      
    
    /**
     * Returns the id of every element, with no filter on type or state.
     */
    public static ArrayList getTodosElementos(Connection conInfraestructura) throws Exception
    {
        ArrayList elementos = new ArrayList();
        
        int elemento = 0;
        String sql;

        sql = "SELECT ELEMENTO.ID_ELEMENTO AS ID_ELEMENTO"
                + " FROM INFO_ELEMENTO ELEMENTO ";
        
        PreparedStatement stmt = conInfraestructura.prepareStatement(sql);
        ResultSet rset = stmt.executeQuery();
        
        while(rset.next())
        {           
           elemento = rset.getInt("ID_ELEMENTO"); 
           elementos.add(elemento);
        }

        rset.close();

        stmt.close();
        
        return elementos;
    }      
    
    
    /**
     * Returns the ids of 'DSLAM' elements where both the element and its model are 'Activo'. The
     * type name must match exactly here, unlike the CPE prefix match.
     */
    public static ArrayList getTodosElementosDslam(Connection conInfraestructura) throws Exception
    {
        ArrayList elementos = new ArrayList();
        
        int elemento = 0;
        String sql;

        sql = "SELECT ELEMENTO.ID_ELEMENTO AS ID_ELEMENTO"
                + " FROM INFO_ELEMENTO ELEMENTO, ADMI_MODELO_ELEMENTO MODELO, ADMI_TIPO_ELEMENTO TIPO"
                + " WHERE ELEMENTO.MODELO_ELEMENTO_ID = MODELO.ID_MODELO_ELEMENTO "
                + "AND MODELO.TIPO_ELEMENTO_ID = TIPO.ID_TIPO_ELEMENTO "
                + "AND TIPO.NOMBRE_TIPO_ELEMENTO='DSLAM' "
                + "AND MODELO.ESTADO='Activo' "
                + "AND ELEMENTO.ESTADO='Activo'";
        
        System.out.println("sql:"+sql);
        
        PreparedStatement stmt = conInfraestructura.prepareStatement(sql);
        ResultSet rset = stmt.executeQuery();
        
        while(rset.next())
        {           
           elemento = rset.getInt("ID_ELEMENTO"); 
           elementos.add(elemento);
        }

        rset.close();

        stmt.close();
        
        return elementos;
    }     
    
    /**
     * Returns the model name, or "" when the id does not exist.
     */
    public static String getNombreModeloPorId(int modeloId, Connection conInfraestructura) throws Exception
    {        
        String nombreModelo="";
        String sql;

        sql = "SELECT NOMBRE_MODELO_ELEMENTO FROM ADMI_MODELO_ELEMENTO WHERE ID_MODELO_ELEMENTO='"+modeloId+"'";
        PreparedStatement stmt = conInfraestructura.prepareStatement(sql);
        ResultSet rset = stmt.executeQuery();
        
        if(rset.next())
        {
           nombreModelo = rset.getString("NOMBRE_MODELO_ELEMENTO");
        }

        rset.close();

        stmt.close();
        
        return nombreModelo;
    }    
    
    /**
     * Returns the highest history id of the element. MAX always yields one row, and with no
     * history it is NULL, which getInt reads as 0.
     */
    public static int getMaxHistorialElemento(int elementoId, Connection conInfraestructura) throws Exception
    {        
        
        int idHistorial = 0;
        String sql;

        sql = "SELECT MAX(ID_HISTORIAL) AS ID_HISTORIAL FROM INFO_HISTORIAL_ELEMENTO WHERE ELEMENTO_ID='"+elementoId+"'";
        PreparedStatement stmt = conInfraestructura.prepareStatement(sql);
        ResultSet rset = stmt.executeQuery();
        
        while(rset.next())
        {
           idHistorial = rset.getInt("ID_HISTORIAL");         
        }

        rset.close();

        stmt.close();
        
        return idHistorial;
    }
    
    
    /**
     * Sets the state of every IP row of the element, not just one, and prints the number of rows
     * changed.
     */
    public static void actualizarEstadoIpElemento (String estado, int elementoId, Connection conInfraestructura) throws Exception
    {
                    
            Statement stm = conInfraestructura.createStatement();
            
            String sql = "update INFO_IP set ESTADO=? "
                        + "where ELEMENTO_ID='"+elementoId+"'";
            System.out.println(""+sql);

            PreparedStatement pstm = conInfraestructura.prepareStatement(sql);
            pstm.setString(1, estado);

           int rows_updated = pstm.executeUpdate();

            System.out.println("Se actualizo " + rows_updated + " fila");

            pstm.close();
            stm.close();
    } 
    
    /**
     * Sets the state of the element row and prints the SQL and the number of rows changed.
     */
    public static void actualizarEstadoElemento (String estado, int elementoId, Connection conInfraestructura) throws Exception
    {
                    
            Statement stm = conInfraestructura.createStatement();
            
            String sql = "update INFO_ELEMENTO set ESTADO=? "
                        + "where ID_ELEMENTO='"+elementoId+"'";
            System.out.println(""+sql);

            PreparedStatement pstm = conInfraestructura.prepareStatement(sql);
            pstm.setString(1, estado);

           int rows_updated = pstm.executeUpdate();

            System.out.println("Se actualizo " + rows_updated + " fila");

            pstm.close();
            stm.close();
    }     
    
    /**
     * Returns the element state recorded in that history row, or "" when the id does not exist. If
     * more than one row matches, the last one read wins.
     */
    public static String getEstadoHistorial(int historialId, Connection conInfraestructura) throws Exception   
    {
        String estado="";
        String sql;

        sql = "SELECT ESTADO_ELEMENTO" 
                + " FROM INFO_HISTORIAL_ELEMENTO"
                + " WHERE ID_HISTORIAL='"+historialId+"'";
        
        PreparedStatement stmt = conInfraestructura.prepareStatement(sql);
        ResultSet rset = stmt.executeQuery();
        
        while(rset.next())
        {
           estado = rset.getString("ESTADO_ELEMENTO"); 
        }

        rset.close();

        stmt.close();
        
        return estado;
    }  
    
    /**
     * Returns the element's state, or "" when the id does not exist.
     */
    public static String getEstadoElemento(int elementoId, Connection conInfraestructura) throws Exception   
    {
        String estado="";
        String sql;

        sql = "SELECT ESTADO" 
                + " FROM INFO_ELEMENTO"
                + " WHERE ID_ELEMENTO='"+elementoId+"'";
        
        PreparedStatement stmt = conInfraestructura.prepareStatement(sql);
        ResultSet rset = stmt.executeQuery();
        
        while(rset.next())
        {
           estado = rset.getString("ESTADO"); 
        }

        rset.close();

        stmt.close();
        
        return estado;
    }    
    
    
    
    /**
     * Returns the physical serial number, or "" when the element does not exist. A NULL serial
     * comes back as null, not "".
     */
    public static String getSerieFisicaElemento(int elementoId, Connection conInfraestructura) throws Exception   
    {
        String serie="";
        String sql;

        sql = "SELECT SERIE_FISICA" 
                + " FROM INFO_ELEMENTO"
                + " WHERE ID_ELEMENTO='"+elementoId+"'";
        
        PreparedStatement stmt = conInfraestructura.prepareStatement(sql);
        ResultSet rset = stmt.executeQuery();
        
        while(rset.next())
        {
           serie = rset.getString("SERIE_FISICA"); 
        }

        rset.close();

        stmt.close();
        
        return serie;
    }
    
    /**
     * Returns the id of the 'Activo' element type with exactly this name, or 0.
     */
    public static int obtenerIdTipoElemento(Connection conInfraestructura, String tipoElemento) throws Exception
    {        
        String sql;
        int tipo = 0;

        sql = "select ID_TIPO_ELEMENTO as idTipoElemento from DB_INFRAESTRUCTURA.ADMI_TIPO_ELEMENTO"
                + " where NOMBRE_TIPO_ELEMENTO=? "
                + "and ESTADO='Activo'";
        
        PreparedStatement stmt2 = conInfraestructura.prepareStatement(sql);
        stmt2.setString(1, tipoElemento);
        ResultSet rset2 = stmt2.executeQuery();
        
        if(rset2.next())
        {
            tipo = rset2.getInt("idTipoElemento"); 
        }

        rset2.close();

        stmt2.close();
        
        return tipo;
    }    
    
    /**
     * Returns the first IP of the element in any state, or "" when it has none.
     */
    public static String obtenerIpElemento(Connection conInfraestructura, int idElemento) throws Exception 
    {        
        String sql;
        String ip = "";

        sql = "select IP as ip from DB_INFRAESTRUCTURA.INFO_IP"
                + " where ELEMENTO_ID='"+idElemento+"' ";
        
        PreparedStatement stmt2 = conInfraestructura.prepareStatement(sql);
        ResultSet rset2 = stmt2.executeQuery();
        
        if(rset2.next())
        {
            ip = rset2.getString("ip"); 
        }

        rset2.close();

        stmt2.close();
        
        return ip;
    }
    
    /**
     * Returns the name of the first element holding this IP, in any IP state, or "" when none
     * does.
     */
    public static String getNombreElementoPorIp(Connection conInfraestructura, String ip) throws Exception 
    {        
        String sql;
        String nombre = "";

        sql = "SELECT ELEMENTO.NOMBRE_ELEMENTO AS NOMBRE"
                + " FROM INFO_ELEMENTO ELEMENTO, INFO_IP IP"
                + " WHERE ELEMENTO.ID_ELEMENTO = IP.ELEMENTO_ID "
                + "AND IP=?";
        
        PreparedStatement stmt2 = conInfraestructura.prepareStatement(sql);
        stmt2.setString(1, ip);
        ResultSet rset2 = stmt2.executeQuery();
        
        if(rset2.next())
        {
            nombre = rset2.getString("NOMBRE"); 
        }

        rset2.close();

        stmt2.close();
        
        return nombre;
    }    
    
    
    /**
     * Returns the id of the transmission medium with exactly this name, or 0.
     */
    public static int obtenerTipoMedio(Connection conInfraestructura, String ultimaMilla) throws Exception
    {        
        String sql;
        int id = 0;

        sql = "select ID_TIPO_MEDIO as id from DB_INFRAESTRUCTURA.ADMI_TIPO_MEDIO"
                + " where NOMBRE_TIPO_MEDIO=? ";
        
        PreparedStatement stmt2 = conInfraestructura.prepareStatement(sql);
        stmt2.setString(1, ultimaMilla);
        ResultSet rset2 = stmt2.executeQuery();
        
        if(rset2.next())
        {
            id = rset2.getInt("id"); 
        }

        rset2.close();

        stmt2.close();
        
        return id;
    }  
    
    /**
     * Returns only the first interface id found for the element, with no state filter, or 0 when
     * it has none. getInterfacesElemento returns all of them and leaves out 'deleted' ones.
     */
    public static int obtenerInterfacesCpe(Connection conInfraestructura, int idElementoCpe) throws Exception
    {        
        String sql;
        int id = 0;

        sql = "select ID_INTERFACE_ELEMENTO as id from DB_INFRAESTRUCTURA.INFO_INTERFACE_ELEMENTO"
                + " where ELEMENTO_ID='"+idElementoCpe+"' ";
        
        PreparedStatement stmt2 = conInfraestructura.prepareStatement(sql);
        ResultSet rset2 = stmt2.executeQuery();
        
        if(rset2.next())
        {
            id = rset2.getInt("id"); 
        }

        rset2.close();

        stmt2.close();
        
        return id;
    }
    
    /**
     * Returns every interface id of the element whose state is not 'deleted'. The list is empty
     * when there are none.
     */
    public static ArrayList getInterfacesElemento(Connection conInfraestructura, int elementoId) throws Exception
    {        
        String sql;
        ArrayList info = new ArrayList();

        sql = "select ID_INTERFACE_ELEMENTO as id from DB_INFRAESTRUCTURA.INFO_INTERFACE_ELEMENTO"
                + " where ELEMENTO_ID='"+elementoId+"' "
                + "and estado <> 'deleted'";
        
        PreparedStatement stmt2 = conInfraestructura.prepareStatement(sql);
        ResultSet rset2 = stmt2.executeQuery();
        
        while(rset2.next())
        { 
          info.add(rset2.getInt("id"));
        }

        rset2.close();

        stmt2.close();
        
        return info;
    }    
    
    // Returns the id of the brand, creating it when it does not exist yet
    public static int obtenerIdMarca(Connection conInfraestructura, String marcaElemento) throws Exception
    {        
        String sql;
        int marca = 0;

        sql = "select ID_MARCA_ELEMENTO as idMarcaElemento from DB_INFRAESTRUCTURA.ADMI_MARCA_ELEMENTO"
                + " where NOMBRE_MARCA_ELEMENTO=? "
                + "and ESTADO='Activo'";
        
        PreparedStatement stmt2 = conInfraestructura.prepareStatement(sql);
        // The name is upper-cased and trimmed the same way for the lookup and the insert, so "
        // acme" and "ACME" resolve to the same row.
        stmt2.setString(1, marcaElemento.toUpperCase().trim());
        ResultSet rset2 = stmt2.executeQuery();
        
        if(rset2.next())
        {
            marca = rset2.getInt("idMarcaElemento"); 
        }

        rset2.close();

        stmt2.close();
        
        // The lookup only sees 'Activo' brands, so a brand that exists under another state gets a
        // second row with the same name.
        if(marca==0){
            int idAdmiMarca=obtenerSecuencia(conInfraestructura, "SEQ_ADMI_MARCA_ELEMENTO", "ADMI_MARCA_ELEMENTO");
            
            Statement stm = conInfraestructura.createStatement();
                                   
            PreparedStatement pstm = conInfraestructura.prepareStatement("INSERT INTO DB_INFRAESTRUCTURA.ADMI_MARCA_ELEMENTO "
                    + "(ID_MARCA_ELEMENTO, NOMBRE_MARCA_ELEMENTO, ESTADO, USR_CREACION, "
                    + "FE_CREACION, USR_ULT_MOD) "
                    + "VALUES(?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);

            pstm.setInt(1, idAdmiMarca);
            pstm.setString(2, marcaElemento.toUpperCase().trim());
            pstm.setString(3, "Activo");
            pstm.setString(4, "root");
            java.util.Date fecha = new java.util.Date();
            // The timestamp is written through a GMT-5:00 calendar, so the stored value is the
            // creation instant shown in that fixed offset, whatever the JVM's default zone.
            pstm.setTimestamp(5,new Timestamp(fecha.getTime()),Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
            pstm.setString(6, "root");

            pstm.execute();

            stm.close();
            pstm.close();
            
            marca=idAdmiMarca;
        }
        
        return marca;
    } 

    // Returns the id of the model, creating it together with its interface model when it does not exist yet
    public static int obtenerIdModelo(Connection conInfraestructura, String modeloElemento, 
                int marcaElemento, int tipoElemento) throws Exception
    {        
        // Returns the id of the model, creating it when it does not exist yet. An empty name is
        // replaced with "TD-8817" before both the lookup and the insert, so blank input always
        // resolves to that model.
        String sql;
        int modelo = 0;
        
        if(modeloElemento.equalsIgnoreCase(""))
        {
            modeloElemento="TD-8817";
        }

        sql = "select ID_MODELO_ELEMENTO as idModeloElemento from DB_INFRAESTRUCTURA.ADMI_MODELO_ELEMENTO"
                + " where UPPER(NOMBRE_MODELO_ELEMENTO)=? "
                + "and ESTADO='Activo'";
        
        PreparedStatement stmt2 = conInfraestructura.prepareStatement(sql);
        stmt2.setString(1, modeloElemento.toUpperCase().trim());
        ResultSet rset2 = stmt2.executeQuery();
        
        if(rset2.next())
        {
            modelo = rset2.getInt("idModeloElemento"); 
        }

        rset2.close();

        stmt2.close();
        
        // Only a newly created model gets an interface model row, so every model made here has
        // exactly one row for obtenerIdModeloInterface and obtenerFormatoModeloInterface to find.
        if(modelo==0){
            int idAdmiModelo=obtenerSecuencia(conInfraestructura, "SEQ_ADMI_MODELO_ELEMENTO", "ADMI_MODELO_ELEMENTO");
            
            Statement stm = conInfraestructura.createStatement();
                                   
            PreparedStatement pstm = conInfraestructura.prepareStatement("INSERT INTO DB_INFRAESTRUCTURA.ADMI_MODELO_ELEMENTO "
                    + "(ID_MODELO_ELEMENTO, MARCA_ELEMENTO_ID, TIPO_ELEMENTO_ID, NOMBRE_MODELO_ELEMENTO, "
                    + "ESTADO, USR_CREACION, FE_CREACION, USR_ULT_MOD) "
                    + "VALUES(?,?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);

            pstm.setInt(1, idAdmiModelo);
            pstm.setInt(2, marcaElemento);
            pstm.setInt(3, tipoElemento);
            pstm.setString(4, modeloElemento.toUpperCase());
            pstm.setString(5, "Activo");
            pstm.setString(6, "root");
            java.util.Date fecha = new java.util.Date();
            pstm.setTimestamp(7,new Timestamp(fecha.getTime()),Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
            pstm.setString(8, "root");

            pstm.execute();

            stm.close();
            pstm.close();
            
            modelo=idAdmiModelo;
            
            // The model row is inserted first because the interface model row refers to it through
            // idAdmiModelo.
            int idInterfaceModelo=obtenerSecuencia(conInfraestructura, "SEQ_ADMI_INTERFACE_MODELO", "ADMI_INTERFACE_MODELO");
            
            stm = conInfraestructura.createStatement();
            
            pstm = conInfraestructura.prepareStatement("INSERT INTO DB_INFRAESTRUCTURA.ADMI_INTERFACE_MODELO "
                                    + "(ID_INTERFACE_MODELO, MODELO_ELEMENTO_ID, TIPO_INTERFACE_ID, "
                                    + "CANTIDAD_INTERFACE, CLASE_INTERFACE, FORMATO_INTERFACE, "
                                    + "ESTADO, USR_CREACION, FE_CREACION, USR_ULT_MOD) "
                                    + "VALUES(?,?,?,?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);
                                    
            pstm.setInt(1, idInterfaceModelo);
            pstm.setInt(2, idAdmiModelo);
            pstm.setInt(3, 3);
            pstm.setInt(4, 1);                
            pstm.setString(5, "Standar");
            pstm.setString(6, "eth ?");
            pstm.setString(7, "Activo");
            pstm.setString(8, "root");
            fecha = new java.util.Date();
            pstm.setTimestamp(9,new Timestamp(fecha.getTime()),Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
            pstm.setString(10, "root");

            pstm.execute();

            stm.close();
            pstm.close();
        }
        
        return modelo;
    }     
    
    /**
     * Returns the first 'Activo' interface model of the model, or 0.
     */
    public static int obtenerIdModeloInterface(Connection conInfraestructura, int idModelo) throws Exception
    {        
        String sql;
        int idInterface = 0;

        sql = "select ID_INTERFACE_MODELO as idInterfaceModelo from DB_INFRAESTRUCTURA.ADMI_INTERFACE_MODELO"
                + " where MODELO_ELEMENTO_ID='"+idModelo+"' "
                + "and ESTADO='Activo'";
        
        PreparedStatement stmt2 = conInfraestructura.prepareStatement(sql);
        ResultSet rset2 = stmt2.executeQuery();
        
        if(rset2.next())
        {
            idInterface = rset2.getInt("idInterfaceModelo"); 
        }

        rset2.close();

        stmt2.close();
        
        return idInterface;
    }    
    
    public static int obtenerIdModeloPorElemento(Connection conInfraestructura, int idElemento) throws Exception
    {        
        String sql;
        int idModelo = 0;

        sql = "SELECT MODELO_ELEMENTO_ID FROM INFO_ELEMENTO WHERE ID_ELEMENTO='"+idElemento+"'";
        
        PreparedStatement stmt2 = conInfraestructura.prepareStatement(sql);
        ResultSet rset2 = stmt2.executeQuery();
        
        if(rset2.next())
        {
            idModelo = rset2.getInt("MODELO_ELEMENTO_ID"); 
        }

        rset2.close();

        stmt2.close();
        
        return idModelo;
    }
    
    /**
     * The name match is exact and case-sensitive here, unlike the upper-cased lookup in
     * obtenerIdModelo.
     */
    public static int obtenerIdModeloPorNombre(Connection conInfraestructura, String nombreModelo) throws Exception
    {        
        String sql;
        int idModelo = 0;

        sql = "SELECT ID_MODELO_ELEMENTO FROM ADMI_MODELO_ELEMENTO WHERE NOMBRE_MODELO_ELEMENTO=?";
        
        PreparedStatement stmt2 = conInfraestructura.prepareStatement(sql);
        stmt2.setString(1, nombreModelo);
        ResultSet rset2 = stmt2.executeQuery();
        
        if(rset2.next())
        {
            idModelo = rset2.getInt("ID_MODELO_ELEMENTO"); 
        }

        rset2.close();

        stmt2.close();
        
        return idModelo;
    }
    
    public static String obtenerFormatoModeloInterface(Connection conInfraestructura, int idModelo) throws Exception
    {        
        String sql;
        String formato = "";

        sql = "select FORMATO_INTERFACE as formato from DB_INFRAESTRUCTURA.ADMI_INTERFACE_MODELO"
                + " where MODELO_ELEMENTO_ID='"+idModelo+"' "
                + "and ESTADO='Activo'";
        
        PreparedStatement stmt2 = conInfraestructura.prepareStatement(sql);
        ResultSet rset2 = stmt2.executeQuery();
        
        if(rset2.next())
        {
            formato = rset2.getString("formato"); 
        }

        rset2.close();

        stmt2.close();
        
        return formato;
    }      
    
    /**
     * Only 'Activo' IP rows are considered. Returns 0 when the IP is not assigned to an element.
     */
    public static int obtenerIdElementoPorIp(Connection conInfraestructura, String ip) throws Exception
    {        
        String sql;
        int element = 0;

        sql = "select ELEMENTO_ID as id from DB_INFRAESTRUCTURA.INFO_IP"
                + " where IP=? "
                + "and estado='Activo'";
        
        PreparedStatement stmt2 = conInfraestructura.prepareStatement(sql);
        stmt2.setString(1, ip);
        ResultSet rset2 = stmt2.executeQuery();
        
        if(rset2.next())
        {
            element = rset2.getInt("id"); 
        }

        stmt2.close();
        rset2.close();
        
        return element;
    }    
    
    /**
     * Looks up the canton id on the general database connection rather than the infrastructure
     * one. Returns 0 when no canton matches.
     */
    public static int obtenerIdCanton(String nombreCanton, Connection conGeneral) throws Exception
    {        
        
        // Cantons are stored under their accented spelling. These names are matched ignoring case
        // and mapped to it, so "Buena Fe" becomes "BUENA FÉ". Any other name is only upper-cased.
        if(nombreCanton.equalsIgnoreCase("BUENA FE"))
        {
            nombreCanton="BUENA F\u00c9";
        }
        else if(nombreCanton.equalsIgnoreCase("SAMBORONDON"))
        {
            nombreCanton="SAMBOROND\u00d3N";
        }
        else if(nombreCanton.equalsIgnoreCase("QUININDE"))
        {
            nombreCanton="QUININD\u00c9";
        }
        
        int idCanton = 0;
        String sql = "select ID_CANTON as idCanton from DB_GENERAL.ADMI_CANTON"
                + " where NOMBRE_CANTON=? ";
        
        PreparedStatement stmt2 = conGeneral.prepareStatement(sql);
        stmt2.setString(1, nombreCanton.toUpperCase());
        ResultSet rset2 = stmt2.executeQuery();
        
        if(rset2.next())
        {
            idCanton = rset2.getInt("idCanton"); 
        } 

        rset2.close();

        stmt2.close();
        
        return idCanton;
    }
}
