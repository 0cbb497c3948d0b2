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

public class Syvalin {
    
  
    /**
     * Obtiene los datos tecnicos del cliente (elemento id e interface id) segun el id del servicio
     * @param servicioId
     * @param interfaceId
     * @param conComercial
     * @param conInfraestructura
     * @return
     * @throws Exception 
     */
    public static ArrayList getDatosTecnicosCliente(int servicioId, int interfaceId, Connection conComercial, Connection conInfraestructura) throws Exception {
        ArrayList info = new ArrayList();
        System.out.println("servicio:"+servicioId);
        System.out.println("obtener producto");
        int planCabId = getPlanCabPorServicio(servicioId, conComercial);
        System.out.println("plan id:"+planCabId);
        int prodId = getProductoPorPlanCab(planCabId, conComercial);
        System.out.println("producto:"+prodId);
        String nombreProd = getNombreProducto(prodId, conComercial);
        // Only products whose name is exactly "INTERNET DEDICADO", ignoring case, go on. Any other
        // product makes the method return null.
        if (!nombreProd.equalsIgnoreCase("INTERNET DEDICADO")) {
            prodId = 0;
        }
        if (prodId != 0) {
            String estado = getEstadoDelServicio(servicioId, conComercial);
            System.out.println("obtener ips publicas del servicio");
            int caract1 = obtenerIdCaracteristica("IP PUBLICA", conComercial);
            int prodCarac1 = obtenerIdProductoCaracteristica(caract1, prodId, conComercial);
            System.out.println("id prod caract:"+prodCarac1);
            ArrayList ipsPub = getServicioProdCaractPorServicio(servicioId, prodCarac1, conComercial);
            int elemento = 0;
            System.out.println("tamanio ip pub:"+ipsPub.size());
            // Each non-null IP overwrites elemento, so the result comes from the last non-null IP
            // in the list, even if that lookup gives 0 after an earlier one matched.
            for (int i = 0; i < ipsPub.size(); i++) {
                // VALOR comes from ResultSet.getString, which gives null for a SQL NULL. Those
                // entries are skipped here.
                if (ipsPub.get(i) != null) {
                    String ip = ipsPub.get(i).toString();
                    ip = ip.trim();
                    System.out.println("ip pub:"+ip);
                    elemento = obtenerIdElementoPorIp(conInfraestructura, ip);
                    System.out.println("elemento:"+elemento);
                }
            }
            // WAN IPs are tried only when no public IP led to an element. With no "IP PUBLICA"
            // rows, elemento is still 0 and the WAN lookup runs.
            if (elemento == 0) {
                System.out.println("obtener ips wan del servicio");
                int caract2 = obtenerIdCaracteristica("IP WAN", conComercial);
                int prodCarac2 = obtenerIdProductoCaracteristica(caract2, prodId, conComercial);
                System.out.println("id prod caract2:"+prodCarac2);
                ArrayList ipsWan = getServicioProdCaractPorServicio(servicioId, prodCarac2, conComercial);
                System.out.println("tamanio ip wan:"+ipsWan.size());
                for (int i = 0; i < ipsWan.size(); i++) {
                    if (ipsWan.get(i) != null) {
                        String ip = ipsWan.get(i).toString();
                        ip = ip.trim();
                        System.out.println("ip wan:"+ip);
                        elemento = obtenerIdElementoPorIp(conInfraestructura, ip);
                        System.out.println("elemento:"+elemento);
                    }
                }
            }
            if (elemento == 0) {
                System.out.println("nada elemento");
               return null;
            }

            int interfaceCpe = 0;
            int enlace = 0;
            System.out.println("obtener la interface del elemento (cpe)");
            interfaceCpe = obtenerInterfacesCpe(conInfraestructura, elemento);
            
            if (interfaceCpe == 0) {
                System.out.println("nada interface");
                return null;
            }
            
            // For an "Activo" service, only active links count. For any other state, a link in any
            // state between the two interfaces is accepted.
            if (estado.equalsIgnoreCase("Activo")) {
                String sql = "SELECT ID_ENLACE FROM INFO_ENLACE WHERE "
                            + "INTERFACE_ELEMENTO_INI_ID='" + interfaceId + "' "
                            + "AND INTERFACE_ELEMENTO_FIN_ID='" + interfaceCpe + "' "
                            + "AND ESTADO='Activo'";
                PreparedStatement stmt = conInfraestructura.prepareStatement(sql);
                ResultSet rset = stmt.executeQuery();
                // If several links match, the last row read wins. Its ID_ENLACE is kept.
                while(rset.next()) {
                    enlace = rset.getInt("ID_ENLACE");
                }
                rset.close();
                stmt.close();
            } else {
                String sql = "SELECT ID_ENLACE FROM INFO_ENLACE WHERE "
                            + "INTERFACE_ELEMENTO_INI_ID='" + interfaceId + "' "
                            + "AND INTERFACE_ELEMENTO_FIN_ID='" + interfaceCpe +"'";
                PreparedStatement stmt = conInfraestructura.prepareStatement(sql);
                ResultSet rset = stmt.executeQuery();
                while(rset.next()) {
                    enlace = rset.getInt("ID_ENLACE");
                }
                rset.close();
                stmt.close();
            }
            
            // A link id of 0 is treated as no link found. This covers both no rows and a NULL
            // ID_ENLACE, which getInt reads as 0.
            if (enlace != 0) {
                info.add(elemento);
                info.add(interfaceCpe);
            } else {
                System.out.println("nada enlace");
                return null;
            }
        } else {
            System.out.println("nada prod");
            return null;
        }
        return info;
    }
    
    /**
     * Permite obtener todos los registros ips q existan con el id del servicio
     * @param servicioId
     * @param prodCaract
     * @param conComercial
     * @return
     * @throws Exception 
     */
    public static ArrayList getServicioProdCaractPorServicio(int servicioId, int prodCaract, Connection conComercial) throws Exception {
        ArrayList servicios = new ArrayList();
        String sql = "SELECT VALOR FROM INFO_SERVICIO_PROD_CARACT WHERE "
                + "SERVICIO_ID='" + servicioId + "' "
                + "AND PRODUCTO_CARACTERISITICA_ID='" + prodCaract + "' "
                + "AND ESTADO='Activo'";
        PreparedStatement stmt = conComercial.prepareStatement(sql);
        ResultSet rset = stmt.executeQuery();
        while(rset.next()) {
            servicios.add(rset.getString("VALOR"));
        }
        rset.close();
        stmt.close();
        return servicios;
    }
    
    /**
     * Obtiene los ids de todos los registros de caracteristicas del servicio
     * @param servicioId
     * @param conComercial
     * @return
     * @throws Exception 
     */
    public static ArrayList getTodosServicioProdCaractPorServicio(int servicioId, Connection conComercial) throws Exception {
        ArrayList servicios = new ArrayList();
        String sql = "SELECT ID_SERVICIO_PROD_CARACT FROM INFO_SERVICIO_PROD_CARACT WHERE "
                + "SERVICIO_ID='" + servicioId + "' "
                + "ORDER BY ESTADO DESC";
        PreparedStatement stmt = conComercial.prepareStatement(sql);
        ResultSet rset = stmt.executeQuery();
        while(rset.next()) {
            servicios.add(rset.getInt("ID_SERVICIO_PROD_CARACT"));
        }
        
        rset.close();
        stmt.close();
        return servicios;
    }
    
    /**
     * Obtiene los datos segun la caracteristica del producto con la informacion como el estado, fecha y valor
     * @param spcId
     * @param conComercial
     * @return
     * @throws Exception 
     */
    public static ArrayList getDatosPorServicioProdCaract(int spcId, Connection conComercial) throws Exception {
        ArrayList servicios = new ArrayList();
        String sql = "SELECT PRODUCTO_CARACTERISITICA_ID, VALOR, ESTADO, FE_CREACION, USR_CREACION, REF_SERVICIO_PROD_CARACT_ID FROM INFO_SERVICIO_PROD_CARACT WHERE "
                + "ID_SERVICIO_PROD_CARACT='" + spcId + "' "
                + "AND ESTADO='Activo'";
        PreparedStatement stmt = conComercial.prepareStatement(sql);
        ResultSet rset = stmt.executeQuery();
        while(rset.next()) {
            servicios.add(rset.getInt("PRODUCTO_CARACTERISITICA_ID"));
            servicios.add(rset.getString("VALOR"));
            servicios.add(rset.getString("ESTADO"));
            // getDate returns a java.sql.Date, so any time-of-day part of FE_CREACION does not
            // carry into the list.
            servicios.add(rset.getDate("FE_CREACION"));
            servicios.add(rset.getString("USR_CREACION"));
            // A NULL reference id is read as 0.
            servicios.add(rset.getInt("REF_SERVICIO_PROD_CARACT_ID"));
        }
        
        rset.close();
        stmt.close();
        return servicios;
    }
    
    /**
     * Obtiene el id del servicio tecnico con el id del servicio, elemento, interface y ultima milla
     * @param servicioId
     * @param elementoId
     * @param interfaceElementoId
     * @param ultimaMillaId
     * @param conComercial
     * @return
     * @throws Exception 
     */
    public static int getServicioTecnico(int servicioId, int elementoId, int interfaceElementoId, int ultimaMillaId, Connection conComercial) throws Exception {
        int idServTec = 0;
        String sql = "select ID_SERVICIO_TECNICO from DB_COMERCIAL.INFO_SERVICIO_TECNICO "
                + "where SERVICIO_ID='" + servicioId + "' "
                + "and ELEMENTO_ID='" + elementoId + "' "
                + "and INTERFACE_ELEMENTO_ID='" + interfaceElementoId + "' "
                + "and ULTIMA_MILLA_ID='" + ultimaMillaId + "'";
        PreparedStatement stmt2 = conComercial.prepareStatement(sql);
        ResultSet rset2 = stmt2.executeQuery();
        if(rset2.next()) {
            idServTec = rset2.getInt("ID_SERVICIO_TECNICO");
        }
        rset2.close();
        stmt2.close();
        return idServTec;
    }
    
    /**
     * Permite almacenar los datos para el elemento, interface y ultima milla enviado el id del servicio
     * @param servicioId
     * @param elementoId
     * @param interfaceElementoId
     * @param ultimaMillaId
     * @param conComercial
     * @return
     * @throws Exception 
     */
    public static int grabarServicioTecnico(int servicioId, int elementoId, int interfaceElementoId, int ultimaMillaId, Connection conComercial) throws Exception {
        int idServTec = 0;
        String sql = "select ID_SERVICIO_TECNICO from DB_COMERCIAL.INFO_SERVICIO_TECNICO "
                + "where SERVICIO_ID='" + servicioId + "' "
                + "and ELEMENTO_ID='" + elementoId + "' "
                + "and INTERFACE_ELEMENTO_ID='" + interfaceElementoId + "' "
                + "and ULTIMA_MILLA_ID='" + ultimaMillaId + "'";
        PreparedStatement stmt2 = conComercial.prepareStatement(sql);
        ResultSet rset2 = stmt2.executeQuery();
        if(rset2.next()) {
            idServTec = rset2.getInt("ID_SERVICIO_TECNICO");
        }
        rset2.close();
        stmt2.close();
        
        if (idServTec != 0) {
            Statement stm = conComercial.createStatement();
            PreparedStatement pstm = conComercial.prepareStatement("update INFO_SERVICIO_TECNICO set "
                    + "ELEMENTO_ID='"+elementoId+"', INTERFACE_ELEMENTO_ID='"+interfaceElementoId+"', ULTIMA_MILLA_ID='"+ultimaMillaId+"' "
                    + "where ID_SERVICIO_TECNICO='"+idServTec+"'");
            int rows_updated = pstm.executeUpdate();
            System.out.println("Se actualizo " + rows_updated + " fila");
            pstm.close();
            stm.close();
            
            // With auto-commit on, each of these updates commits on its own. A failure partway
            // leaves the earlier ones written.
            Statement stm1 = conComercial.createStatement();
            PreparedStatement pstm1 = conComercial.prepareStatement("update INFO_SERVICIO_TECNICO set "
                    + "INTERFACE_ELEMENTO_ID='"+interfaceElementoId+"' "
                    + "where ID_SERVICIO_TECNICO='"+idServTec+"'");
            int rows_updated1 = pstm1.executeUpdate();

            System.out.println("Se actualizo " + rows_updated1 + " fila");
            
            pstm1.close();
            stm1.close();
            
            Statement stm2 = conComercial.createStatement();
            PreparedStatement pstm2 = conComercial.prepareStatement("update INFO_SERVICIO_TECNICO set "
                                + "ULTIMA_MILLA_ID='" + ultimaMillaId + "' "
                                + "where ID_SERVICIO_TECNICO='" + idServTec + "'");
            int rows_updated2 = pstm2.executeUpdate();

            System.out.println("Se actualizo " + rows_updated2 + " fila");

            pstm2.close();
            stm2.close();
        } else {
            // The id is taken from the sequence before the insert. That is why servTecId can be
            // returned without reading the row back.
            int servTecId = obtenerSecuencia(conComercial, "SEQ_INFO_SERVICIO_TECNICO", "INFO_SERVICIO_TECNICO");
            Statement stm = conComercial.createStatement();
            PreparedStatement pstm = conComercial.prepareStatement("INSERT INTO DB_COMERCIAL.INFO_SERVICIO_TECNICO("
                                + "ID_SERVICIO_TECNICO, SERVICIO_ID, ELEMENTO_ID, INTERFACE_ELEMENTO_ID, ULTIMA_MILLA_ID"
                                + ") VALUES(?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);
            pstm.setInt(1, servTecId);
            pstm.setInt(2, servicioId);
            pstm.setInt(3, elementoId);
            pstm.setInt(4, interfaceElementoId);
            pstm.setInt(5, ultimaMillaId);
            pstm.execute();
            pstm.close();
            stm.close();
            idServTec = servTecId;
        }
        return idServTec;
    }
    
    /**
     * Permite almanecer los datos del cliente en el servicio tecnico
     * que se encuentran en la olt de forma automatica
     * @param idServTec
     * @param servicioId
     * @param elementoCpeId
     * @param interfaceElementoCpeId
     * @param conComercial 
     * @throws Exception
     */
    public static void grabarServicioTecnicoCliente(int idServTec, int servicioId, int elementoCpeId, int interfaceElementoCpeId, Connection conComercial) throws Exception {
        Statement stm = conComercial.createStatement();
        PreparedStatement pstm = conComercial.prepareStatement("update INFO_SERVICIO_TECNICO set "
                        + "ELEMENTO_CLIENTE_ID='" + elementoCpeId + "' "
                        + "where ID_SERVICIO_TECNICO='" + idServTec + "'");
        int rows_updated = pstm.executeUpdate();

        System.out.println("Se actualizo " + rows_updated + " fila");

        pstm.close();
        stm.close();
        
        Statement stm1 = conComercial.createStatement();
        PreparedStatement pstm1 = conComercial.prepareStatement("update INFO_SERVICIO_TECNICO set "
                        + "INTERFACE_ELEMENTO_CLIENTE_ID='" + interfaceElementoCpeId + "' "
                        + "where ID_SERVICIO_TECNICO='" + idServTec + "'");
        int rows_updated1 = pstm1.executeUpdate();

        System.out.println("Se actualizo " + rows_updated1 + " fila");

        pstm1.close();
        stm1.close();
    }
    
    /**
     * Permite almacenar el registro de la ip nueva
     * @param servicioId
     * @param ipId
     * @param conComercial
     * @return
     * @throws Exception 
     */
    public static int grabarServicioTecnicoNuevo(int servicioId, int ipId, Connection conComercial) throws Exception {
        int idServTec = 0;
        String sql = "select ID_SERVICIO_TECNICO from DB_COMERCIAL.INFO_SERVICIO_TECNICO "
                + "where SERVICIO_ID='" + servicioId + "' ";
        PreparedStatement stmt2 = conComercial.prepareStatement(sql);
        ResultSet rset2 = stmt2.executeQuery();
        if(rset2.next()) {
            idServTec = rset2.getInt("ID_SERVICIO_TECNICO");
        }
        rset2.close();
        stmt2.close();
        
        if (idServTec != 0) {
            Statement stm2 = conComercial.createStatement();
            PreparedStatement pstm2 = conComercial.prepareStatement("update INFO_SERVICIO_TECNICO set "
                                + "IP_ID='" + ipId + "' "
                                + "where ID_SERVICIO_TECNICO='" + idServTec + "'");
            int rows_updated2 = pstm2.executeUpdate();

            System.out.println("Se actualizo " + rows_updated2 + " fila");

            pstm2.close();
            stm2.close();
        } else {
            // When the service has no technical record yet, a new one is created holding only the
            // service and IP ids. The element, interface and last-mile columns are left out of the
            // insert.
            int servTecId = obtenerSecuencia(conComercial, "SEQ_INFO_SERVICIO_TECNICO", "INFO_SERVICIO_TECNICO");
            Statement stm = conComercial.createStatement();
            PreparedStatement pstm = conComercial.prepareStatement("INSERT INTO DB_COMERCIAL.INFO_SERVICIO_TECNICO("
                                + "ID_SERVICIO_TECNICO, SERVICIO_ID, IP_ID"
                                + ") VALUES(?,?,?)", Statement.RETURN_GENERATED_KEYS);
            pstm.setInt(1, servTecId);
            pstm.setInt(2, servicioId);
            pstm.setInt(3, ipId);
            pstm.execute();
            pstm.close();
            stm.close();
            idServTec = servTecId;
        }
        return idServTec;
    }
    
    /**
     * Permite almacenar la ip en el servicio tecnico
     * @param servicioId
     * @param ipId
     * @param conComercial
     * @throws Exception
     */
    public static void grabarServicioTecnicoIp(int servicioId, int ipId, Connection conComercial) throws Exception {
        Statement stm = conComercial.createStatement();
        PreparedStatement pstm = conComercial.prepareStatement("update INFO_SERVICIO_TECNICO set "
                        + "IP_ID='" + ipId + "' "
                        + "where SERVICIO_ID='" + servicioId + "'");
        int rows_updated = pstm.executeUpdate();
        System.out.println("Se actualizo " + rows_updated + " fila");
        pstm.close();
        stm.close();
    }
    
    /**
     * Permite obtener los datos tecnicos del servicio (elemento id e interface id y ultima milla id)
     * @param servicioId
     * @param conComercial
     * @return
     * @throws Exception 
     */
    public static ArrayList getDatosTecnicosPorServicio(int servicioId, Connection conComercial) throws Exception {
        ArrayList info = new ArrayList();
        String sql = "SELECT  ELEMENTO_ID, INTERFACE_ELEMENTO_ID, ULTIMA_MILLA_ID FROM INFO_SERVICIO WHERE "
                + "ID_SERVICIO='" + servicioId + "'";
        PreparedStatement stmt = conComercial.prepareStatement(sql);
        ResultSet rset = stmt.executeQuery();
        while(rset.next()) {
            info.add(rset.getInt("ELEMENTO_ID"));
            info.add(rset.getInt("INTERFACE_ELEMENTO_ID"));
            info.add(rset.getInt("ULTIMA_MILLA_ID"));
        }
        
        rset.close();
        stmt.close();
        return info;
    }
    
    /**
     * Obtiene el sector del punto
     * @param puntoId
     * @param conComercial
     * @return
     * @throws Exception 
     */
    public static int getSectorPorPunto(int puntoId, Connection conComercial) throws Exception {
        int sector = 0;
        String sql = "SELECT SECTOR_ID FROM INFO_PUNTO WHERE ID_PUNTO='" + puntoId + "'";
        PreparedStatement stmt = conComercial.prepareStatement(sql);
        ResultSet rset = stmt.executeQuery();
        if(rset.next()) {
            sector = rset.getInt("SECTOR_ID");
        }
        
        rset.close();
        stmt.close();
        return sector;
    }
    
    /**
     * Obtiene el nombre del canton segun el id del sector
     * @param sectorId
     * @param conComercial
     * @return
     * @throws Exception 
     */
    public static String getNombreCantonPorSector(int sectorId, Connection conComercial) throws Exception {
        String nombre = "";
        String sql = "SELECT CANTON.NOMBRE_CANTON AS NOMBRE FROM "
                + "ADMI_SECTOR SECTOR, "
                + "ADMI_PARROQUIA PARROQUIA, "
                + "ADMI_CANTON CANTON "
                + "WHERE "
                + "SECTOR.PARROQUIA_ID = PARROQUIA.ID_PARROQUIA "
                + "AND PARROQUIA.CANTON_ID = CANTON.ID_CANTON "
                + "AND SECTOR.ID_SECTOR = '" + sectorId +"'";
        PreparedStatement stmt = conComercial.prepareStatement(sql);
        ResultSet rset = stmt.executeQuery();
        if(rset.next()) {
            nombre = rset.getString("NOMBRE");
        }
        
        rset.close();
        stmt.close();
        return nombre;
    }
    
    /**
     * Obtiene el plan segun el nombre
     * @param nombrePlan
     * @param conComercial
     * @return
     * @throws Exception 
     */
    public static int getPlanPorNombre(String nombrePlan, Connection conComercial) throws Exception {
        int plan = 0;
        String sql = "SELECT ID_PLAN FROM INFO_PLAN_CAB WHERE NOMBRE_PLAN=? AND EMPRESA_COD='09'";
        PreparedStatement stmt = conComercial.prepareStatement(sql);
        stmt.setString(1, nombrePlan);
        ResultSet rset = stmt.executeQuery();
        if(rset.next()) {
            plan = rset.getInt("ID_PLAN");
        }
        
        rset.close();
        stmt.close();
        return plan;
    }
    
    /**
     * Obtiene el precio del plan
     * @param planId
     * @param conComercial
     * @return
     * @throws Exception 
     */
    public static float getPrecioPorPlan(int planId, Connection conComercial) throws Exception {
        float precio = 0;
        String sql = "SELECT PRECIO_ITEM FROM INFO_PLAN_DET WHERE PLAN_ID='" + planId + "'";
        PreparedStatement stmt = conComercial.prepareStatement(sql);
        ResultSet rset = stmt.executeQuery();
        if(rset.next()) {
            precio = rset.getFloat("PRECIO_ITEM");
        }
        
        rset.close();
        stmt.close();
        return precio;
    }
    
    /**
     * Crea un nuevo servicio y devuelve su id
     */
     public static int grabarServicio(int puntoId, int planCabId, int ordenTrabajoId, String esVenta, 
                                     int cantidad, float precioVenta, String estado, String tipoOrden, 
                                     String observacion, Connection conComercial) throws Exception {
         
        // The id is reserved from the sequence before the insert and is also the value returned.
        int idServicio = obtenerSecuencia(conComercial, "SEQ_INFO_SERVICIO", "INFO_SERVICIO");

        Statement stm = conComercial.createStatement();
        PreparedStatement pstm = conComercial.prepareStatement("INSERT INTO DB_COMERCIAL.INFO_SERVICIO ("
                + "ID_SERVICIO, PUNTO_ID, PLAN_ID, ORDEN_TRABAJO_ID, ES_VENTA, CANTIDAD, PRECIO_VENTA, ESTADO, "
                + "FE_CREACION, USR_CREACION, IP_CREACION, PUNTO_FACTURACION_ID, TIPO_ORDEN, OBSERVACION) "
                + "VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);
          
        pstm.setInt(1, idServicio);
        pstm.setInt(2, puntoId);
        pstm.setInt(3, planCabId);
        pstm.setInt(4, ordenTrabajoId);
        pstm.setString(5, esVenta);
        pstm.setInt(6, cantidad);
        pstm.setFloat(7, precioVenta);
        pstm.setString(8, estado);
        Date fecha = new Date();
        // The Calendar makes the driver store the creation time at a fixed GMT-5:00 offset, with
        // no daylight saving. The stored wall-clock time therefore does not depend on the JVM's
        // default time zone.
        pstm.setTimestamp(9, new Timestamp(fecha.getTime()),
                          Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
        // Creator user and IP are fixed values, not taken from any caller.
        pstm.setString(10, "root");
        pstm.setString(11, "0.0.0.0");
        // The billing point is always set to the same point the service belongs to.
        pstm.setInt(12, puntoId);
        pstm.setString(13, tipoOrden);
        pstm.setString(14, observacion);
        pstm.execute();
        stm.close();
        pstm.close();
        
        return idServicio;
    }
    
    /**
     * Crea una nueva orden de trabajo y devuelve su id
     */
   public static int grabarOrdenTrabajo(String numeroOrdenTrabajo, int puntoId, String tipoOrden, int oficinaId, Connection conComercial) throws Exception {
        // The id comes from the sequence before the insert, and the order is always created in
        // state "Activo".
        int idOrdenTrabajo = obtenerSecuencia(conComercial, "SEQ_INFO_ORDEN_TRABAJO", "INFO_ORDEN_TRABAJO");
        Statement stm = conComercial.createStatement();
        PreparedStatement pstm = conComercial.prepareStatement("INSERT INTO DB_COMERCIAL.INFO_ORDEN_TRABAJO ("
                                                                + "ID_ORDEN_TRABAJO, NUMERO_ORDEN_TRABAJO, PUNTO_ID, FE_CREACION, USR_CREACION, TIPO_ORDEN, OFICINA_ID, ESTADO"
                                                                + ") VALUES(?,?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);

        pstm.setInt(1, idOrdenTrabajo);
        pstm.setString(2, numeroOrdenTrabajo);
        pstm.setInt(3, puntoId);
        Date fecha = new Date();
        // The creation time is stored at the same fixed GMT-5:00 offset used for services.
        pstm.setTimestamp(4, new Timestamp(fecha.getTime()), Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
        pstm.setString(5, "root");
        pstm.setString(6, tipoOrden);
        pstm.setInt(7, oficinaId);
        pstm.setString(8, "Activo");
        pstm.execute();
        stm.close();
        pstm.close();

        return idOrdenTrabajo;
    }
}
