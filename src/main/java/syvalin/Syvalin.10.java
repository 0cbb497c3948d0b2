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
 * Static helpers that work on a caller-supplied connection. Nothing is committed here explicitly,
 * so when rows become permanent depends on the connection's auto-commit setting.
 */
public class Syvalin {
   /**
    * Holds the id of the last interface row inserted by crearInterfacesElementos. It is shared by
    * all callers and keeps its previous value when a call inserts nothing.
    */
   public static int idInterfaceElemento = 0;

   /**
    * Creates one interface row per port for an element, based on the element's model. For example,
    * count 3 with format "eth?" gives "eth1", "eth2" and "eth3". If the model has no active
    * definition, or its count is 0, no rows are inserted.
    */
   public static void crearInterfacesElementos(int elementoId, int idModeloElemento, Connection conInfraestructura) throws Exception
    {
            String sql = "";
            PreparedStatement stmt;
            ResultSet rset;

            int cantidad = 0;
            String formato = "";
            sql = "select CANTIDAD_INTERFACE as cantidad, FORMATO_INTERFACE as formato from DB_INFRAESTRUCTURA.ADMI_INTERFACE_MODELO where MODELO_ELEMENTO_ID='"+idModeloElemento+"' "
             + "and ESTADO='Activo'";                 
            stmt = conInfraestructura.prepareStatement(sql);                 
            rset = stmt.executeQuery();
            // Only the first returned row is used, and the query has no ORDER BY. If a model has
            // several active definitions, which one wins is up to the database.
            if (rset.next()) 
            {
                cantidad = rset.getInt("cantidad");
                formato = rset.getString("formato");
            }  
            rset.close();
            stmt.close();
            System.out.println("cantidad:"+cantidad); 
            System.out.println("formato:"+formato); 
			
        // The count and the format must both be present; otherwise the element gets no interfaces.
        if(cantidad!=0 && !formato.equalsIgnoreCase(""))
        {
            for(int z=1; z<=cantidad; z++)
            {
                String segmentoFormato = "";
                String nombreInterface = "";
                // split takes a regex, so '?' must be escaped. Only the text before the first '?'
                // becomes the prefix; anything after it is ignored. For example, "Gi0/?" gives
                // "Gi0/1" and "Gi0/2".
                String segmentoSplit[] = formato.split("\\?");  
                if(segmentoSplit.length > 0)
                {
                    segmentoFormato = segmentoSplit[0];
                    nombreInterface = segmentoFormato+""+z;
                }
                else
                {
                    nombreInterface = ""+z;
                }
                
                System.out.println("interface:"+nombreInterface); 
		// A new sequence value is taken for every interface, and that value is written as the
		// row's id.
		idInterfaceElemento = obtenerSecuencia(conInfraestructura,"SEQ_INFO_INTERFACE_ELEMENTO","INFO_INTERFACE_ELEMENTO");
		System.out.println("interfaceElementoId:"+idInterfaceElemento); 	
		Statement stm = conInfraestructura.createStatement();
                PreparedStatement pstm = conInfraestructura.prepareStatement("INSERT INTO DB_INFRAESTRUCTURA.INFO_INTERFACE_ELEMENTO (ID_INTERFACE_ELEMENTO, ELEMENTO_ID, NOMBRE_INTERFACE_ELEMENTO, ESTADO, USR_CREACION, FE_CREACION, IP_CREACION) VALUES(?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);
                    
                pstm.setInt(1, idInterfaceElemento);
                pstm.setInt(2, elementoId);
                pstm.setString(3,nombreInterface);
                // Every new interface starts in the state "not connect".
                pstm.setString(4,"not connect");
                // The creator user and IP are fixed values, not taken from the caller.
                pstm.setString(5, "root");
                Date fecha = new Date();
                // The time is stored through a fixed GMT-5 calendar, so the stored value does not
                // depend on the JVM's default zone. A fixed offset also never shifts for daylight
                // saving.
                pstm.setTimestamp(6, new Timestamp(fecha.getTime()),  Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
                pstm.setString(7,"0.0.0.0"); 
                
                pstm.execute();
                pstm.close();    
                stm.close();
            }  
        }
    } 
   
   
    /**
     * Maps a free-text model description to a model id. Returns 0 when no brand test matches, or
     * when the brand matches but none of its model tests do. mod must not be null. The tests use
     * case-sensitive contains, so only the listed spellings are recognised. The first matching
     * brand branch wins, and inside it the first matching model test wins. A text naming two
     * brands therefore goes to whichever brand is tested first.
     */
    public static int escogerModeloMigracion(Connection conInfraestructura, String mod) throws Exception
    {
        int idTipoElemento=0, idMarcaElemento=0, idModeloElemento=0;
        
        if (mod.contains("VisionNet") || mod.contains("Vision Net") || mod.contains("Vicion Net") || mod.contains("Vision net"))
        {
            idTipoElemento = obtenerIdTipoElemento(conInfraestructura,"CPE");
            idMarcaElemento = obtenerIdMarca(conInfraestructura,"VISIONNET");
            // A bare brand name with no model text falls back to that brand's default model.
            if(mod.equalsIgnoreCase("VisionNet") || mod.equalsIgnoreCase("Vision Net") || mod.equalsIgnoreCase("Vision net"))
            {
                idModeloElemento = obtenerIdModelo(conInfraestructura,"M404",idMarcaElemento,idTipoElemento);
            }
            else if(mod.contains("M404"))
            {
                idModeloElemento = obtenerIdModelo(conInfraestructura,"M404",idMarcaElemento,idTipoElemento);
            }
            else if(mod.contains("M411"))
            {
                idModeloElemento = obtenerIdModelo(conInfraestructura,"M411",idMarcaElemento,idTipoElemento);
            }
            else if(mod.contains("M404S"))
            {
                idModeloElemento = obtenerIdModelo(conInfraestructura,"M404S",idMarcaElemento,idTipoElemento);
            }
            else if(mod.contains("M405"))
            {
                idModeloElemento = obtenerIdModelo(conInfraestructura,"M405",idMarcaElemento,idTipoElemento);
            }
            else if(mod.contains("M505N"))
            {
                idModeloElemento = obtenerIdModelo(conInfraestructura,"M505N",idMarcaElemento,idTipoElemento);
            }
            else if(mod.contains("D411"))
            {
                idModeloElemento = obtenerIdModelo(conInfraestructura,"D411",idMarcaElemento,idTipoElemento);
            }
        }
        else if (mod.contains("Zoom") || mod.contains("ZOOM") || mod.contains("zoom"))
        {
            idTipoElemento = obtenerIdTipoElemento(conInfraestructura,"CPE");
            idMarcaElemento = obtenerIdMarca(conInfraestructura,"ZOOM");
            if (mod.equalsIgnoreCase("ZOOM") || mod.equalsIgnoreCase("Zoom") || mod.equalsIgnoreCase("zoom"))
            {
                idModeloElemento = obtenerIdModelo(conInfraestructura,"X3",idMarcaElemento,idTipoElemento);
            }
            else if(mod.contains("X3") || mod.contains("x3") || mod.contains("ADSL") || mod.contains("adsl"))
            {
                idModeloElemento = obtenerIdModelo(conInfraestructura,"X3",idMarcaElemento,idTipoElemento);
            }
            else if(mod.contains("X4") || mod.contains("x4"))
            {
                idModeloElemento = obtenerIdModelo(conInfraestructura,"X4",idMarcaElemento,idTipoElemento);
            }
            else if(mod.contains("X5") || mod.contains("x5"))
            {
                idModeloElemento = obtenerIdModelo(conInfraestructura,"X5",idMarcaElemento,idTipoElemento);
            }
        }
        else if (mod.contains("Zyxel") || mod.contains("ZYXEL") || mod.contains("zyxel"))
        {
            // This brand is looked up under type "DSLAM", unlike most branches, which use "CPE".
            idTipoElemento = obtenerIdTipoElemento(conInfraestructura,"DSLAM");
            idMarcaElemento = obtenerIdMarca(conInfraestructura,"ZYXEL");
            if (mod.equalsIgnoreCase("zyxel") || mod.equalsIgnoreCase("Zyxel") || mod.equalsIgnoreCase("ZYXEL"))
            {
                idModeloElemento = obtenerIdModelo(conInfraestructura,"P-660R-T1",idMarcaElemento,idTipoElemento);
            }
            else if(mod.contains("P-660R-T1") || mod.contains("660R") || mod.contains("R") || mod.contains("660") || mod.contains("CPE"))
            {
                idModeloElemento = obtenerIdModelo(conInfraestructura,"P-660R-T1",idMarcaElemento,idTipoElemento);
            }
        }
        else if (mod.contains("Zyxel Wifi"))
        {
            idTipoElemento = obtenerIdTipoElemento(conInfraestructura,"CPE");
            idMarcaElemento = obtenerIdMarca(conInfraestructura,"ZYXEL WIFI");
            if (mod.equalsIgnoreCase("Zyxel Wifi") || mod.equalsIgnoreCase("ZyxelWifi"))
            {
                idModeloElemento = obtenerIdModelo(conInfraestructura,"P-660HW-T1",idMarcaElemento,idTipoElemento);
            }
            else if(mod.contains("P-660HW-T1") || mod.contains("660HW") || mod.contains("HW") || mod.contains("660"))
            {
                idModeloElemento = obtenerIdModelo(conInfraestructura,"P-660HW-T1",idMarcaElemento,idTipoElemento);
            }
        }
        else if (mod.contains("TP-Link") || mod.contains("TP-LINK") || mod.contains("TP LINK") || mod.contains("TL LINK"))
        {
            idTipoElemento = obtenerIdTipoElemento(conInfraestructura,"CPE");
            idMarcaElemento = obtenerIdMarca(conInfraestructura,"TP-LINK");
            if (mod.equalsIgnoreCase("TP-Link") || mod.equalsIgnoreCase("TP-LINK") || mod.equalsIgnoreCase("TP-Link TD"))
            {
                idModeloElemento = obtenerIdModelo(conInfraestructura,"TD-8811",idMarcaElemento,idTipoElemento);
            }
            else if(mod.contains("TD-8811") || mod.contains("8811") || mod.contains("TD 8811"))
            {
                idModeloElemento = obtenerIdModelo(conInfraestructura,"TD-8811",idMarcaElemento,idTipoElemento);
            }
            else if(mod.contains("TD-8810") || mod.contains("8810") || mod.contains("TD 8810"))
            {
                idModeloElemento = obtenerIdModelo(conInfraestructura,"TD-8810",idMarcaElemento,idTipoElemento);
            }
            else if(mod.contains("TD-8840") || mod.contains("8840") || mod.contains("TD 8840") || mod.contains("TD-8840T"))
            {
                idModeloElemento = obtenerIdModelo(conInfraestructura,"TD-8840",idMarcaElemento,idTipoElemento);
            }
            else if(mod.contains("TD-W8901G") || mod.contains("W8901G") || mod.contains("TD W8901G") || mod.contains("TD-W890"))
            {
                idModeloElemento = obtenerIdModelo(conInfraestructura,"TD-W8901G",idMarcaElemento,idTipoElemento);
            }
            else if(mod.contains("TD-8817") || mod.contains("8817 ") || mod.contains("TD 8817"))
            {
                // The trailing space is part of the name passed to obtenerIdModelo.
                idModeloElemento = obtenerIdModelo(conInfraestructura,"TD-8817 ",idMarcaElemento,idTipoElemento);
            }
            else if(mod.contains("TD-W8951ND") || mod.contains("W8951ND") || mod.contains("TD W8951ND") || mod.contains("TD-8951ND"))
            {
                idModeloElemento = obtenerIdModelo(conInfraestructura,"TD-W8951ND",idMarcaElemento,idTipoElemento);
            } 
        } 
        else if (mod.contains("Zhone") || mod.contains("ZHONE") || mod.contains("zhone"))
        {
            idTipoElemento = obtenerIdTipoElemento(conInfraestructura,"CPE");
            idMarcaElemento = obtenerIdMarca(conInfraestructura,"ZHONE");
            if (mod.equalsIgnoreCase("Zhone") || mod.equalsIgnoreCase("ZHONE") || mod.equalsIgnoreCase("zhone"))
            {
                idModeloElemento = obtenerIdModelo(conInfraestructura,"1612-A2-200",idMarcaElemento,idTipoElemento);
            }
            else if(mod.contains("1612-A2-200") || mod.contains("1612") || mod.contains("A2") 
                    || mod.contains("200") || mod.contains("ADSL+2") || mod.contains("ADSL"))
            {
                idModeloElemento = obtenerIdModelo(conInfraestructura,"1612-A2-200",idMarcaElemento,idTipoElemento);
            }
            else if(mod.contains("6211"))
            {
                idModeloElemento = obtenerIdModelo(conInfraestructura,"6211",idMarcaElemento,idTipoElemento);
            }
        }
        else if (mod.contains("NetGear") || mod.contains("Netgear") || mod.contains("NETGEAR") || mod.contains("netgear"))
        {
            idTipoElemento = obtenerIdTipoElemento(conInfraestructura,"CPE");
            idMarcaElemento = obtenerIdMarca(conInfraestructura,"NETGEAR");
            if (mod.equalsIgnoreCase("NetGear") || mod.equalsIgnoreCase("NETGEAR") || mod.equalsIgnoreCase("Netgear") || mod.equalsIgnoreCase("netgear"))
            {
                idModeloElemento = obtenerIdModelo(conInfraestructura,"DM111P",idMarcaElemento,idTipoElemento);
            }
            else if(mod.contains("DM111P") || mod.contains("Wifi"))
            {
                idModeloElemento = obtenerIdModelo(conInfraestructura,"DM111P",idMarcaElemento,idTipoElemento);
            }
            else if(mod.contains("DG834NA") || mod.contains("DG834") || mod.contains("DG830"))
            {
                idModeloElemento = obtenerIdModelo(conInfraestructura,"DG834NA",idMarcaElemento,idTipoElemento);
            }
        }
        else if (mod.contains("Pirelli") || mod.contains("pirelli") || mod.contains("PIRELLI"))
        {
            idTipoElemento = obtenerIdTipoElemento(conInfraestructura,"CPE");
            idMarcaElemento = obtenerIdMarca(conInfraestructura,"PIRELLI");
            if (mod.equalsIgnoreCase("PIRELLI") || mod.equalsIgnoreCase("Pirelli") || mod.equalsIgnoreCase("pirelli"))
            {
                idModeloElemento = obtenerIdModelo(conInfraestructura,"PRGAV-4202N",idMarcaElemento,idTipoElemento);
            }
            else if(mod.contains("PRGAV-4202N") || mod.contains("CPE"))
            {
                idModeloElemento = obtenerIdModelo(conInfraestructura,"PRGAV-4202N",idMarcaElemento,idTipoElemento);
            }
        }
        else if (mod.contains("Enkom") || mod.contains("ENKOM"))
        {
            idTipoElemento = obtenerIdTipoElemento(conInfraestructura,"CPE");
            idMarcaElemento = obtenerIdMarca(conInfraestructura,"ENKOM");
            if (mod.equalsIgnoreCase("ENKOM") || mod.equalsIgnoreCase("Enkom"))
            {
                idModeloElemento = obtenerIdModelo(conInfraestructura,"V1100",idMarcaElemento,idTipoElemento);
            }
            else if(mod.contains("V1100"))
            {
                idModeloElemento = obtenerIdModelo(conInfraestructura,"V1100",idMarcaElemento,idTipoElemento);
            }
        }
        else if (mod.contains("Starbridge") || mod.contains("StarBridge") || mod.contains("starbridge"))
        {
            idTipoElemento = obtenerIdTipoElemento(conInfraestructura,"CPE");
            idMarcaElemento = obtenerIdMarca(conInfraestructura,"STARBRIDGE");
            if (mod.equalsIgnoreCase("Starbridge") || mod.equalsIgnoreCase("StarBridge") || mod.equalsIgnoreCase("starbridge"))
            {
                idModeloElemento = obtenerIdModelo(conInfraestructura,"1531",idMarcaElemento,idTipoElemento);
            }
            else if(mod.contains("1531") || mod.contains("CPE"))
            {
                idModeloElemento = obtenerIdModelo(conInfraestructura,"1531",idMarcaElemento,idTipoElemento);
            }
        }
        else if (mod.contains("Iptecom") || mod.contains("IPTECOM"))
        {
            // This branch uses type "RADIO".
            idTipoElemento = obtenerIdTipoElemento(conInfraestructura,"RADIO");
            idMarcaElemento = obtenerIdMarca(conInfraestructura,"CPE IPTECOM");
            if (mod.equalsIgnoreCase("Iptecom") || mod.equalsIgnoreCase("IPTECOM"))
            {
                idModeloElemento = obtenerIdModelo(conInfraestructura,"F50/L1/18",idMarcaElemento,idTipoElemento);
            }
            else if(mod.contains("F50/L1/18") || mod.contains("18"))
            {
                idModeloElemento = obtenerIdModelo(conInfraestructura,"F50/L1/18",idMarcaElemento,idTipoElemento);
            }
            else if(mod.contains("F50HP/L1/24 ") || mod.contains("HP"))
            {
                // The trailing space is part of the name passed to obtenerIdModelo.
                idModeloElemento = obtenerIdModelo(conInfraestructura,"F50HP/L1/24 ",idMarcaElemento,idTipoElemento);
            }
            else if(mod.contains("RB-SXT"))
            {
                idModeloElemento = obtenerIdModelo(conInfraestructura,"RB-SXT",idMarcaElemento,idTipoElemento);
            }
        }
        else if (mod.contains("UBIQUITI"))
        {
            // This branch uses type "CPE RADIO". The brand test is upper-case only.
            idTipoElemento = obtenerIdTipoElemento(conInfraestructura,"CPE RADIO");
            idMarcaElemento = obtenerIdMarca(conInfraestructura,"UBIQUITI");
            // All three tests pick the same model, so any description with "NanoStation" or "M5"
            // in this branch resolves to NanoStation M5.
            if (mod.contains("NanoStation M5"))
            {
                idModeloElemento = obtenerIdModelo(conInfraestructura,"NanoStation M5",idMarcaElemento,idTipoElemento);
            }
            else if(mod.contains("NanoStation"))
            {
                idModeloElemento = obtenerIdModelo(conInfraestructura,"NanoStation M5",idMarcaElemento,idTipoElemento);
            }
            else if(mod.contains("M5"))
            {
                idModeloElemento = obtenerIdModelo(conInfraestructura,"NanoStation M5",idMarcaElemento,idTipoElemento);
            } 
        }
        else if (mod.contains("Dlink"))
        {
            idTipoElemento = obtenerIdTipoElemento(conInfraestructura,"CPE");
            idMarcaElemento = obtenerIdMarca(conInfraestructura,"DLINK");
            if (mod.contains("500B"))
            {
                idModeloElemento = obtenerIdModelo(conInfraestructura,"500B",idMarcaElemento,idTipoElemento);
            }
            else if(mod.contains("500G"))
            {
                idModeloElemento = obtenerIdModelo(conInfraestructura,"500G",idMarcaElemento,idTipoElemento);
            }
            else if(mod.contains("502T"))
            {
                idModeloElemento = obtenerIdModelo(conInfraestructura,"502T",idMarcaElemento,idTipoElemento);
            }
            else if(mod.contains("502G"))
            {
                idModeloElemento = obtenerIdModelo(conInfraestructura,"502G",idMarcaElemento,idTipoElemento);
            }
            else if(mod.contains("502B"))
            {
                idModeloElemento = obtenerIdModelo(conInfraestructura,"502B",idMarcaElemento,idTipoElemento);
            } 
        }
        else if (mod.contains("Huawei"))
        {
            idTipoElemento = obtenerIdTipoElemento(conInfraestructura,"CPE");
            idMarcaElemento = obtenerIdMarca(conInfraestructura,"HUAWEI");
            if (mod.contains("HG520C"))
            {
                idModeloElemento = obtenerIdModelo(conInfraestructura,"HG520C",idMarcaElemento,idTipoElemento);
            }
            else if(mod.contains("MT840"))
            {
                idModeloElemento = obtenerIdModelo(conInfraestructura,"MT840",idMarcaElemento,idTipoElemento);
            }
        }
        else if (mod.contains("FiberHome"))
        {
            idTipoElemento = obtenerIdTipoElemento(conInfraestructura,"CPE");
            idMarcaElemento = obtenerIdMarca(conInfraestructura,"FIBERHOME");
            if (mod.contains("AN1020"))
            {
                idModeloElemento = obtenerIdModelo(conInfraestructura,"AN1020",idMarcaElemento,idTipoElemento);
            }
        }
        else if (mod.contains("Paradyne"))
        {
            idTipoElemento = obtenerIdTipoElemento(conInfraestructura,"CPE");
            idMarcaElemento = obtenerIdMarca(conInfraestructura,"PARADYNE");
            if (mod.contains("6211"))
            {
                idModeloElemento = obtenerIdModelo(conInfraestructura,"6211",idMarcaElemento,idTipoElemento);
            } 
        }
        else if (mod.contains("Trendnet"))
        {
            idTipoElemento = obtenerIdTipoElemento(conInfraestructura,"CPE");
            idMarcaElemento = obtenerIdMarca(conInfraestructura,"TRENDNET");
            if (mod.contains("TDM-E400"))
            {
                idModeloElemento = obtenerIdModelo(conInfraestructura,"TDM-E400",idMarcaElemento,idTipoElemento);
            }
        }
        else if (mod.contains("ZINC"))
        {
            idTipoElemento = obtenerIdTipoElemento(conInfraestructura,"CPE");
            idMarcaElemento = obtenerIdMarca(conInfraestructura,"ZINC");
            if (mod.contains("AN1020E"))
            {
                idModeloElemento = obtenerIdModelo(conInfraestructura,"AN1020E",idMarcaElemento,idTipoElemento);
            }
        }
        else if (mod.contains("SpeedTouch"))
        {
            idTipoElemento = obtenerIdTipoElemento(conInfraestructura,"CPE");
            idMarcaElemento = obtenerIdMarca(conInfraestructura,"SPEEDTOUCH");
            if (mod.contains("510V6"))
            {
                idModeloElemento = obtenerIdModelo(conInfraestructura,"510V6",idMarcaElemento,idTipoElemento);
            }
        }else if (mod.contains("MODEM") || mod.contains("Modem"))
        {
            idTipoElemento = obtenerIdTipoElemento(conInfraestructura,"CPE");
            idMarcaElemento = obtenerIdMarca(conInfraestructura,"MODEM");
            if (mod.contains("ISP"))
            {
                idModeloElemento = obtenerIdModelo(conInfraestructura,"ISP",idMarcaElemento,idTipoElemento);
            }
        }

        // 0 means no match. Otherwise the value is whatever obtenerIdModelo returned for the
        // chosen name, brand and type.
        return idModeloElemento;
    } 
}
